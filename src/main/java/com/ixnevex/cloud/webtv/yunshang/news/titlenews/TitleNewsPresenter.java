/*
 * Passes a visit count request from the title news view to its model; nothing is sent back.
 */
package com.ixnevex.cloud.webtv.yunshang.news.titlenews;

public class TitleNewsPresenter {
    private TitleNewsContract.TitleNewsView mView;
    private TitleNewsModel mModel;

    public TitleNewsPresenter(TitleNewsContract.TitleNewsView view) {
        this.mView = view;
        this.mModel = new TitleNewsModel(this);
    }

    public void count(String newsId) {
        mModel.count(newsId);
    }
}
