/*
 * Response envelope that extends BaseBean with a data list of scoop entries.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ScoopBean;

import java.util.List;

public class JsonScoopList extends BaseBean {
    private List<ScoopBean> data;

    public List<ScoopBean> getData() {
        return data;
    }
}
