/*
 * Passes calls between the list screen and its model. getDataList goes down to the model, which is
 * built with this presenter so it can report back through setError or setData; both hand their
 * arguments straight to the view.
 */
package com.ixnevex.cloud.webtv.yunshang.activity;

import com.ixnevex.cloud.webtv.yunshang.entity.ActivityListBean;

import java.util.List;

public class ActivityListPresenter {
    private ActivityListContract.ActivityListView mView;
    private ActivityListModel mModel;

    public ActivityListPresenter(ActivityListContract.ActivityListView view) {
        this.mView = view;
        this.mModel = new ActivityListModel(this);
    }

    public void getDataList() {
        mModel.getDataList();
    }

    public void setError(int code, String msg) {
        mView.setError(code, msg);
    }

    public void setData(List<ActivityListBean> data) {
        mView.setData(data);
    }
}
