/*
 * One circle post as the home and user-centre lists use it: its id, the author's username and
 * nickname, and its text.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

public class CircleHomeBean {
    private int id;
    private String username;
    private String nickName;
    private String content;

    public int getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getNickName() {
        return nickName;
    }

    public String getContent() {
        return content;
    }
}
