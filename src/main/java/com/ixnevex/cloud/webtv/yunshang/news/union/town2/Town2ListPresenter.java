/*
 * Passes the channel list request to the model and returns its list or error to the view
 * unchanged.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town2;

import com.ixnevex.cloud.webtv.yunshang.entity.UnionBean;

import java.util.List;

public class Town2ListPresenter {
    private Town2ListContract.Town2ListView mView;
    private Town2ListModel mModel;

    public Town2ListPresenter(Town2ListContract.Town2ListView view) {
        this.mView = view;
        // The model reports back through setError and setData below.
        this.mModel = new Town2ListModel(this);
    }

    public void getData(String channelId) {
        mModel.getData(channelId);
    }

    public void setError(int code, String msg) {
        mView.setError(code, msg);
    }

    public void setData(List<UnionBean> data) {
        mView.setData(data);
    }
}
