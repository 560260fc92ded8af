package com.ixnevex.cloud.webtv.yunshang.entity;

public class UploadBean {
    private int type;
    private String url;
    private int viewId;
    private String viewText;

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
