/*
 * One circle notice, an id paired with its text content, both read-only.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

public class CircleNoticeBean {
    private int id;
    private String content;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
