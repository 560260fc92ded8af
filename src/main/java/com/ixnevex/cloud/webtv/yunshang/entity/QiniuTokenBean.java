/*
 * An upload token and its expiry value, as the server returns them inside JsonQiniuToken.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

public class QiniuTokenBean {
    private String token;
    private long expires;

    public String getToken() {
        return token;
    }

    public long getExpires() {
        return expires;
    }
}
