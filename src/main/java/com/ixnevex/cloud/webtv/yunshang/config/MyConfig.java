package com.ixnevex.cloud.webtv.yunshang.config;

public class MyConfig {
    public static final String HttpCodeUrl = "http://interface.example/Interface/AppInterface.ashx";
    /**
     * The signed-in user's; set by whoever signs in, empty until then.
     */
    public static String userName = "";
    public static String nickName = "";
    public static String headicon = "";
}
