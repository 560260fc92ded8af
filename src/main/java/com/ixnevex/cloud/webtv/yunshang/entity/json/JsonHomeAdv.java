/*
 * Response envelope that extends BaseBean with the list of adverts as its data.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.AdvBean;

import java.util.List;

public class JsonHomeAdv extends BaseBean {
    private List<AdvBean> data;

    public List<AdvBean> getData() {
        return data;
    }
}
