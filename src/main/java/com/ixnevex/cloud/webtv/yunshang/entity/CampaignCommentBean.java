/*
 * One campaign comment, holding the commenting user's name and the comment text, both read-only.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

public class CampaignCommentBean {
    private String userName;
    private String comment;

    public String getUserName() {
        return userName;
    }

    public String getComment() {
        return comment;
    }
}
