/*
 * Sends a section list request from the view to the model. The model's list or error is passed
 * back to the view unchanged.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.government;

import com.ixnevex.cloud.webtv.yunshang.entity.UnionBean;

import java.util.List;

public class GovernmentListPresenter {
    private GovernmentListContract.GovernmentListView mView;
    private GovernmentListModel mModel;

    public GovernmentListPresenter(GovernmentListContract.GovernmentListView view) {
        this.mView = view;
        // The model reports back through this presenter's setError and setDatas.
        this.mModel = new GovernmentListModel(this);
    }

    public void getDatas(String sectionId) {
        mModel.getDatas(sectionId);
    }

    public void setError(int code, String msg) {
        mView.setError(code, msg);
    }

    public void setDatas(List<UnionBean> data) {
        mView.setDatas(data);
    }
}
