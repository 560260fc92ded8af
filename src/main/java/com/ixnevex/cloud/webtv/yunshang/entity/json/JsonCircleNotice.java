/*
 * Response envelope that extends the common BaseBean fields with a data list of circle notices.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleNoticeBean;

import java.util.List;

public class JsonCircleNotice extends BaseBean {
    private List<CircleNoticeBean> data;

    public List<CircleNoticeBean> getData() {
        return data;
    }
}
