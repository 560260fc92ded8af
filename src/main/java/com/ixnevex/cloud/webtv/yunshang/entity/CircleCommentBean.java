/*
 * Circle comment payload that holds only the id of the post it refers to.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

public class CircleCommentBean {
    private int postId;

    public int getPostId() {
        return postId;
    }
}
