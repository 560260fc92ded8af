/*
 * Sits between the text news screen and its model. It passes every request straight to the model
 * and every callback straight to the view. It holds only those two references and adds no
 * filtering, ordering or state, so a request ends in whichever view callbacks the model chooses to
 * call. The view is stored before the model is created, so even an immediate callback from the
 * model finds it set.
 */
package com.ixnevex.cloud.webtv.yunshang.news.normal;

import com.ixnevex.cloud.webtv.yunshang.entity.AdvBean;
import com.ixnevex.cloud.webtv.yunshang.entity.NewsCommentBean;
import com.ixnevex.cloud.webtv.yunshang.entity.NormalNewsBean;

import java.util.List;

public class NormalNewsPresenter {
    private NormalNewsContract.NormalView mView;
    private NormalNewsModel mModel;

    public NormalNewsPresenter(NormalNewsContract.NormalView view) {
        this.mView = view;
        // The model is given this presenter, not the view, so all its replies pass through the
        // forwarding methods below.
        this.mModel = new NormalNewsModel(this);
    }

    public void getDetail(String newsId) {
        mModel.getDetail(newsId);
    }

    public void getComment(String newsId) {
        mModel.getComment(newsId);
    }

    public void getAdv(String catalogId) {
        mModel.getAdv(catalogId);
    }

    /**
     * No method below reports a count result, so this request has no way to send a reply back
     * through the presenter.
     */
    public void count(String newsId) {
        mModel.count(newsId);
    }

    public void collect(String newsId) {
        mModel.collect(newsId);
    }

    public void cancelCollect(String newsId) {
        mModel.cancelCollect(newsId);
    }

    public void like(String newsId) {
        mModel.like(newsId);
    }

    public void cancelLike(String newsId) {
        mModel.cancelLike(newsId);
    }

    public void sendComment(String title, String catalogId, String type, String id, String commentUser, String content) {
        mModel.sendComment(title, catalogId, type, id, commentUser, content);
    }

    /**
     * From here on, the model calls these methods, and each one forwards one-to-one to the view
     * method of the same name.
     */
    public void setDetail(NormalNewsBean detail) {
        mView.setDetail(detail);
    }

    public void detailError(int code, String msg) {
        mView.detailError(code, msg);
    }

    public void commentSuccess(List<NewsCommentBean> comments) {
        mView.commentSuccess(comments);
    }

    public void commentError(int code, String msg) {
        mView.commentError(code, msg);
    }

    public void setAdv(List<AdvBean> advs) {
        mView.setAdv(advs);
    }

    public void advError() {
        mView.advError();
    }

    public void collectSuccess(String msg) {
        mView.collectSuccess(msg);
    }

    public void collectError(String msg) {
        mView.collectError(msg);
    }

    public void cancelCollect() {
        mView.cancelCollect();
    }

    public void cancelCollectSuccess() {
        mView.cancelCollectSuccess();
    }

    public void cancelCollectError(String msg) {
        mView.cancelCollectError(msg);
    }

    public void likeSuccess() {
        mView.likeSuccess();
    }

    public void likeError(String msg) {
        mView.likeError(msg);
    }

    public void cancelLikeSuccess() {
        mView.cancelLikeSuccess();
    }

    public void cancelLikeError(String msg) {
        mView.cancelLikeError(msg);
    }

    public void sendSuccess(String msg) {
        mView.sendSuccess(msg);
    }

    public void sendError(String msg) {
        mView.sendError(msg);
    }
}
