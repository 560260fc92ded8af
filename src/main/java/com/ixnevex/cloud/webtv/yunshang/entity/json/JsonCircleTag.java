/*
 * Response envelope that extends BaseBean with a single circle tag as its data.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleTagBean;

public class JsonCircleTag extends BaseBean {
    private CircleTagBean data;

    public CircleTagBean getData() {
        return data;
    }
}
