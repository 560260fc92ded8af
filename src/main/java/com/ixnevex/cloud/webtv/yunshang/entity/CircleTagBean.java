/*
 * A circle tag's name and its introduction text, exposed only through getters.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

public class CircleTagBean {
    private String name;
    private String intro;

    public String getName() {
        return name;
    }

    public String getIntro() {
        return intro;
    }
}
