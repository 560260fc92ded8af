/*
 * One uploaded item, linking its type code and address to the id and text of the view it belongs
 * to. Every field is set once in the constructor and never changed afterwards.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

public class UploadBean {
    private int type;
    private String url;
    private int viewId;
    private String viewText;

    public UploadBean(int type, String url, int viewId, String viewText) {
        this.type = type;
        this.url = url;
        this.viewId = viewId;
        this.viewText = viewText;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public int getViewId() {
        return viewId;
    }

    public String getViewText() {
        return viewText;
    }
}
