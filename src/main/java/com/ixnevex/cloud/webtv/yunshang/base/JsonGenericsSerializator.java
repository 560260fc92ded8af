/*
 * Wraps one Gson instance that converts a JSON string into an object of a runtime Type, including
 * the generic types that GenericsCallback extracts.
 */
package com.ixnevex.cloud.webtv.yunshang.base;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonGenericsSerializator {
    private final Gson gson = new Gson();

    public <T> T transform(String response, Type type) {
        return gson.fromJson(response, type);
    }
}
