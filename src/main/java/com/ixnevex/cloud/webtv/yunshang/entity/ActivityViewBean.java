/*
 * Describes one activity view item, with its option list and an apply flag, exposed only through
 * getters. getOptions returns the list this bean holds, so a caller that changes that list changes
 * the bean too.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.util.List;

public class ActivityViewBean {
    private int id;
    private String title;
    private String type;
    private List<ActivityViewOptionBean> options;
    private boolean apply;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public List<ActivityViewOptionBean> getOptions() {
        return options;
    }

    public boolean isApply() {
        return apply;
    }
}
