/*
 * A user's circle profile page: nickname, follow and fan counts, follow and block flags, and a
 * first list of posts. Later pages of posts arrive separately through setMoreInfo, not through
 * this bean.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.util.List;

public class CircleUCenterBean {
    private String nickName;
    private int followCount;
    private int fanCount;
    private boolean follow;
    private boolean block;
    private List<CircleHomeBean> topics;

    public String getNickName() {
        return nickName;
    }

    public int getFollowCount() {
        return followCount;
    }

    public int getFanCount() {
        return fanCount;
    }

    public boolean isFollow() {
        return follow;
    }

    public boolean isBlock() {
        return block;
    }

    public List<CircleHomeBean> getTopics() {
        return topics;
    }
}
