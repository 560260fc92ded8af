/*
 * Two independent flags, defriend and gag, read back after a shield query.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

public class ShieldResultBean {
    private boolean defriend;
    private boolean gag;

    public boolean isDefriend() {
        return defriend;
    }

    public boolean isGag() {
        return gag;
    }
}
