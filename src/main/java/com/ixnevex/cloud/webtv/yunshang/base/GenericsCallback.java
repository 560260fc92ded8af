/*
 * Turns a response body into the callback's type argument. parseNetworkResponse reads the body as
 * a string, and parse hands it to the serializator together with T recovered from the generic
 * superclass.
 */
package com.ixnevex.cloud.webtv.yunshang.base;

import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * Parses the body with the serializator into the type argument the subclass gives.
 */
public abstract class GenericsCallback<T> extends Callback<T> {
    private final JsonGenericsSerializator serializator;

    public GenericsCallback(JsonGenericsSerializator serializator) {
        this.serializator = serializator;
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        return parse(response.body().string());
    }

    protected T parse(String body) {
        // T is read from the direct superclass's first type argument, so the instance must be a
        // subclass that fixes T, such as new GenericsCallback<JsonObject>(...) { }; when the
        // superclass is not parameterized, the cast throws ClassCastException.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return serializator.transform(body, type);
    }
}
