/*
 * Holds the two fields every response parses into; the class has only getters, so Gson fills the
 * private fields by reflection.
 */
package com.ixnevex.cloud.webtv.yunshang.base;

/**
 * The code and message every API answer carries; 200 means success.
 */
public class BaseBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
