/*
 * Record of one answer to an activity view, filled almost entirely through setters. The result
 * text is the only field that can be read back, so any other field can leave this object only
 * through serialization or reflection.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

public class PlayerResultBean {
    private int viewId;
    private String viewText;
    private String resultText;
    private String type;
    private int isShow;
    private String optionIds;

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    public void setViewText(String viewText) {
        this.viewText = viewText;
    }

    public String getResultText() {
        return resultText;
    }

    public void setResultText(String resultText) {
        this.resultText = resultText;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public void setOptionIds(String optionIds) {
        this.optionIds = optionIds;
    }
}
