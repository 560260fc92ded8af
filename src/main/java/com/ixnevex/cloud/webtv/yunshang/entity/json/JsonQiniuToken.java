/*
 * Response envelope that extends BaseBean with an upload token and its expiry as data.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.QiniuTokenBean;

public class JsonQiniuToken extends BaseBean {
    private QiniuTokenBean data;

    public QiniuTokenBean getData() {
        return data;
    }
}
