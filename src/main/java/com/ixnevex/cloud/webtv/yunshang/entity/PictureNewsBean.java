package com.ixnevex.cloud.webtv.yunshang.entity;

import java.util.List;

public class PictureNewsBean {
    private String title;
    private List<PictureBean> content;

    public String getTitle() {
        return title;
    }

    public List<PictureBean> getContent() {
        return content;
    }
}
