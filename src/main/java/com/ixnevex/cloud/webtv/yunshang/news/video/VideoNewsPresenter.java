/*
 * Passes the video news screen's requests, including comment sending, to the model. Each model
 * result goes back to the view unchanged. No state is held between calls.
 */
package com.ixnevex.cloud.webtv.yunshang.news.video;

import com.ixnevex.cloud.webtv.yunshang.entity.NormalNewsBean;

public class VideoNewsPresenter {
    private VideoNewsContract.VideoNewsView mView;
    private VideoNewsModel mModel;

    public VideoNewsPresenter(VideoNewsContract.VideoNewsView view) {
        this.mView = view;
        // The model's replies reach the view through the forwarding methods below.
        this.mModel = new VideoNewsModel(this);
    }

    public void getDetail(String itemId) {
        mModel.getDetail(itemId);
    }

    public void collect(String itemId) {
        mModel.collect(itemId);
    }

    public void cancelCollect(String itemId) {
        mModel.cancelCollect(itemId);
    }

    public void sendComment(String title, String catalogId, String type, String articleId, String commentUser, String content) {
        mModel.sendComment(title, catalogId, type, articleId, commentUser, content);
    }

    public void count(String itemId) {
        mModel.count(itemId);
    }

    public void setDetail(NormalNewsBean detail) {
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
     * The no-argument cancelCollect is the view callback; cancelCollect(String) is the request
     * sent to the model.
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

    public void sendSuccess(String msg) {
        mView.sendSuccess(msg);
    }

    public void sendError(String msg) {
        mView.sendError(msg);
    }
}
