/*
 * Response envelope that extends BaseBean with one picture news article as its data.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PictureNewsBean;

public class JsonPicture extends BaseBean {
    private PictureNewsBean data;

    public PictureNewsBean getData() {
        return data;
    }
}
