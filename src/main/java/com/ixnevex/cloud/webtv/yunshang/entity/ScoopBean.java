/*
 * One scoop list entry, holding an id, a title and a nickname, all read-only.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

public class ScoopBean {
    private int id;
    private String title;
    private String nickName;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getNickName() {
        return nickName;
    }
}
