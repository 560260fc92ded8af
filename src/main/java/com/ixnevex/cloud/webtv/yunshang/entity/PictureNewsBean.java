/*
 * A picture news article: its title, its list of pictures, and whether the current user has
 * collected it.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.util.List;

public class PictureNewsBean {
    private String title;
    private List<PictureBean> content;
    private boolean collected;

    public String getTitle() {
        return title;
    }

    public List<PictureBean> getContent() {
        return content;
    }

    public boolean isCollected() {
        return collected;
    }
}
