/*
 * One picture in a picture news article, giving its image address and its caption.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

public class PictureBean {
    private String url;
    private String caption;

    public String getUrl() {
        return url;
    }

    public String getCaption() {
        return caption;
    }
}
