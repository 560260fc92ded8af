/*
 * Maps a circle API error code to the text shown to the user.
 */
package com.ixnevex.cloud.webtv.yunshang.utils;

public class LoginUtils {
    /**
     * The message shown for a circle API error code.
     */
    public static String getCircleMessage(int code) {
        // Only 401 and 404 have their own text; every other code gets the generic message.
        switch (code) {
            case 401:
                return "用户不存在！";
            case 404:
                return "内容不存在或已删除！";
            default:
                return "请求失败，请稍后重试！";
        }
    }
}
