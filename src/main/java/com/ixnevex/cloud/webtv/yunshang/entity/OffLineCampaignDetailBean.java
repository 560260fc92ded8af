/*
 * Detail of an offline campaign: its title, body content and visit count, all read-only through
 * getters.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

public class OffLineCampaignDetailBean {
    private String title;
    private String content;
    private int visitCount;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getVisitCount() {
        return visitCount;
    }
}
