/*
 * One comment on a news article; the text news screen shows it as the user, a full-width colon,
 * then the content.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

public class NewsCommentBean {
    private String commentUser;
    private String content;

    public String getCommentUser() {
        return commentUser;
    }

    public String getContent() {
        return content;
    }
}
