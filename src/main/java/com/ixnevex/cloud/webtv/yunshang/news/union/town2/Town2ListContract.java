/*
 * Contract for the town list screen: a channel list request, and the list or an error back.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town2;

import com.ixnevex.cloud.webtv.yunshang.entity.UnionBean;

import java.util.List;

public interface Town2ListContract {
    interface Town2ListView {
        void setError(int code, String msg);

        void setData(List<UnionBean> data);
    }

    interface Town2ListModel {
        void getData(String channelId);
    }
}
