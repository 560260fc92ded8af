/*
 * Holds one activity list entry's id and title. It has no setters, so code can only read them.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

public class ActivityListBean {
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
