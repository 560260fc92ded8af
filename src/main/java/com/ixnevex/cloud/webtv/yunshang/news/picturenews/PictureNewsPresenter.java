/*
 * Relays between a picture news view and its model in both directions. Screen requests go straight
 * to the model, and the model's results come back through the setter and collect methods, which
 * pass them to the view unchanged. The presenter keeps no state of its own.
 */
package com.ixnevex.cloud.webtv.yunshang.news.picturenews;

import com.ixnevex.cloud.webtv.yunshang.entity.PictureNewsBean;

public class PictureNewsPresenter {
    private PictureNewsContract.PictureNewsView mView;
    private PictureNewsModel mModel;

    public PictureNewsPresenter(PictureNewsContract.PictureNewsView view) {
        this.mView = view;
        // The model is handed this presenter, not the view, so every result the model reports must
        // pass through one of the forwarding methods below.
        this.mModel = new PictureNewsModel(this);
    }

    public void getDetail(String newsId) {
        mModel.getDetail(newsId);
    }

    public void count(String newsId) {
        mModel.count(newsId);
    }

    public void collect(String newsId) {
        mModel.collect(newsId);
    }

    public void cancelCollect(String newsId) {
        mModel.cancelCollect(newsId);
    }

    public void setDetail(PictureNewsBean detail) {
        mView.setDetail(detail);
    }

    public void setError(int code, String msg) {
        mView.setError(code, msg);
    }

    public void collectSuccess(String msg) {
        mView.collectSuccess(msg);
    }

    public void collectError(String msg) {
        mView.collectError(msg);
    }

    /**
     * This no-argument overload is a view callback; cancelCollect(String) with an id is the
     * request that goes to the model.
     */
    public void cancelCollect() {
        mView.cancelCollect();
    }

    public void cancelCollectSuccess() {
        mView.cancelCollectSuccess();
    }

    public void cancelCollectError(String msg) {
        mView.cancelCollectError(msg);
    }
}
