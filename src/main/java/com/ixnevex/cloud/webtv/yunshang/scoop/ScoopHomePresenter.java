/*
 * Passes topic and report requests from the home view to the model. Topics, report pages with
 * their isMore flag, and errors go back to the view unchanged.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop;

import com.ixnevex.cloud.webtv.yunshang.entity.ScoopBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ScoopTopicBean;

import java.util.List;

public class ScoopHomePresenter {
    private ScoopHomeContract.ScoopHomeView mView;
    private ScoopHomeModel mModel;

    public ScoopHomePresenter(ScoopHomeContract.ScoopHomeView view) {
        this.mView = view;
        // The model gets this presenter as its callback target.
        this.mModel = new ScoopHomeModel(this);
    }

    public void getTopic(boolean isFirst) {
        mModel.getTopic(isFirst);
    }

    public void getDatas(String uid, String plateId, String brokeId) {
        mModel.getDatas(uid, plateId, brokeId);
    }

    public void setTopic(List<ScoopTopicBean> data) {
        mView.setTopic(data);
    }

    public void setError(int code, String msg) {
        mView.setError(code, msg);
    }

    /**
     * isMore is passed on unchanged. The view uses it to decide whether to append to the list or
     * replace it.
     */
    public void setDatas(List<ScoopBean> data, boolean isMore) {
        mView.setDatas(data, isMore);
    }

    public void setDataError(int code, String msg) {
        mView.setDataError(code, msg);
    }
}
