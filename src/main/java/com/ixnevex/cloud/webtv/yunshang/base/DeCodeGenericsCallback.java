/*
 * Handles encrypted responses: the raw body bytes are passed with the stored code to
 * DESedeUtil.decryptMode, and the result goes through the inherited parse into T.
 */
package com.ixnevex.cloud.webtv.yunshang.base;

import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;

import okhttp3.Response;

/**
 * Decrypts the body with the request's code, then parses it like GenericsCallback.
 */
public abstract class DeCodeGenericsCallback<T> extends GenericsCallback<T> {
    /**
     * Passed to decryptMode with the body of this callback's response; it is fixed when the
     * callback is built.
     */
    private final String code;

    public DeCodeGenericsCallback(JsonGenericsSerializator serializator, String code) {
        super(serializator);
        this.code = code;
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        return parse(DESedeUtil.decryptMode(code, response.body().bytes()));
    }
}
