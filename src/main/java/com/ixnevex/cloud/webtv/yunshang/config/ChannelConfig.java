/*
 * Holds one compile-time site name constant that the whole app shares.
 */
package com.ixnevex.cloud.webtv.yunshang.config;

public class ChannelConfig {
    public static final String SITE_NAME = "jingxian";
}
