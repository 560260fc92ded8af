/*
 * An offline campaign album entry that holds only its title.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

public class OffLineCampaignAlbumsBean {
    private String title;

    public String getTitle() {
        return title;
    }
}
