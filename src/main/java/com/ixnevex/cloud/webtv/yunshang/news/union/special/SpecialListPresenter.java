/*
 * Passes the special list request to the model and returns the model's list or error to the view
 * unchanged.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.special;

import com.ixnevex.cloud.webtv.yunshang.entity.UnionBean;

import java.util.List;

public class SpecialListPresenter {
    private SpecialListContract.SpecialView mView;
    private SpecialListModel mModel;

    public SpecialListPresenter(SpecialListContract.SpecialView view) {
        this.mView = view;
        // Results reach the view only through setError and setDatas below.
        this.mModel = new SpecialListModel(this);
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
