/*
 * An advert entry that holds only a title, which the news screens show as list text.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

public class AdvBean {
    private String title;

    public String getTitle() {
        return title;
    }
}
