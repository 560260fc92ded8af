/*
 * Holds the server addresses as constants, and the signed-in user's profile as mutable statics
 * that any screen can read.
 */
package com.ixnevex.cloud.webtv.yunshang.config;

public class MyConfig {
    public static final String HttpCodeUrl = "http://interface.example/Interface/AppInterface.ashx";
    /** The media store's form upload, and the address its keys are served under. */
    public static final String UploadUrl = "http://upload.media.example/";
    public static final String MediaUrl = "http://media.example/";
    /**
     * The signed-in user's; set by whoever signs in, empty until then.
     */
    public static String userName = "";
    /**
     * These start empty, not null, and stay empty until sign-in sets them, like userName.
     */
    public static String nickName = "";
    public static String headicon = "";
}
