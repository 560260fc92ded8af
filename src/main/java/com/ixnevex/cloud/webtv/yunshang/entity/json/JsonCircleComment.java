/*
 * Response envelope that extends BaseBean with a single circle comment payload as its data.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleCommentBean;

public class JsonCircleComment extends BaseBean {
    private CircleCommentBean data;

    public CircleCommentBean getData() {
        return data;
    }
}
