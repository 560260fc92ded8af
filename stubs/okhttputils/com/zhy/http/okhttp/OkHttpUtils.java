/*
 * Stand-in for the okhttputils library (com.zhy.http.okhttp), which no registry we reach serves.
 * Only the members the app calls; the real work is done by OkHttp. Calls run asynchronously and
 * their callbacks come on the main thread.
 */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static RequestBuilder get() {
        return new RequestBuilder("GET");
    }

    public static RequestBuilder post() {
        return new RequestBuilder("FORM");
    }

    public static RequestBuilder postByte() {
        return new RequestBuilder("BYTES");
    }

    public static class RequestBuilder {
        private final String kind;
        private final Map<String, String> params = new LinkedHashMap<>();
        private final List<MultipartBody.Part> files = new ArrayList<>();
        private String url;
        private Object tag;
        private byte[] content;
        private MediaType mediaType;

        RequestBuilder(String kind) {
            this.kind = kind;
        }

        public RequestBuilder url(String url) {
            this.url = url;
            return this;
        }

        public RequestBuilder addParams(String key, String value) {
            params.put(key, value);
            return this;
        }

        public RequestBuilder params(Map<String, String> params) {
            this.params.putAll(params);
            return this;
        }

        /** A file part; a form with files goes as multipart/form-data. */
        public RequestBuilder addFile(String name, String filename, File file) {
            files.add(MultipartBody.Part.createFormData(name, filename, RequestBody.create(MediaType.parse("application/octet-stream"), file)));
            return this;
        }

        public RequestBuilder tag(Object tag) {
            this.tag = tag;
            return this;
        }

        public RequestBuilder content(byte[] content) {
            this.content = content;
            return this;
        }

        public RequestBuilder mediaType(MediaType mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public RequestCall build() {
            Request.Builder builder = new Request.Builder().tag(tag);
            if ("GET".equals(kind)) {
                HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
                for (Map.Entry<String, String> e : params.entrySet()) {
                    urlBuilder.addQueryParameter(e.getKey(), e.getValue());
                }
                return new RequestCall(builder.url(urlBuilder.build()).build());
            }
            RequestBody body;
            if ("FORM".equals(kind) && !files.isEmpty()) {
                MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
                params.forEach(multipart::addFormDataPart);
                files.forEach(multipart::addPart);
                body = multipart.build();
            } else if ("FORM".equals(kind)) {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> e : params.entrySet()) {
                    form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
                }
                body = form.build();
            } else {
                body = RequestBody.create(mediaType, content);
            }
            return new RequestCall(builder.url(url).post(body).build());
        }
    }

    public static class RequestCall {
        private static final Handler MAIN = new Handler(Looper.getMainLooper());
        private final Request request;

        RequestCall(Request request) {
            this.request = request;
        }

        /**
         * The library's execute also calls onBefore before sending and onAfter once the result is
         * delivered. This stub calls neither and only reaches onResponse or onError.
         */
        public <T> void execute(final Callback<T> callback) {
            CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // The id given to callbacks is always 0 here, while the library passes the id
                    // set on its request builder, which this stub cannot set.
                    MAIN.post(() -> callback.onError(call, e, 0));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try (Response r = response) {
                        if (!r.isSuccessful()) {
                            throw new IOException("HTTP " + r.code());
                        }
                        T result = callback.parseNetworkResponse(r, 0);
                        MAIN.post(() -> callback.onResponse(result, 0));
                    } catch (Exception e) {
                        MAIN.post(() -> callback.onError(call, e, 0));
                    }
                }
            });
        }
    }
}
