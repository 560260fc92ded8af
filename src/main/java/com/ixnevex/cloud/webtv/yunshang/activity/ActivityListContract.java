/*
 * Declares what the activity list screen receives (an error code with its message, or the loaded
 * items) and the model's single load request.
 */
package com.ixnevex.cloud.webtv.yunshang.activity;

import com.ixnevex.cloud.webtv.yunshang.entity.ActivityListBean;

import java.util.List;

public interface ActivityListContract {
    interface ActivityListView {
        void setError(int code, String msg);

        void setData(List<ActivityListBean> data);
    }

    interface ActivityListModel {
        void getDataList();
    }
}
