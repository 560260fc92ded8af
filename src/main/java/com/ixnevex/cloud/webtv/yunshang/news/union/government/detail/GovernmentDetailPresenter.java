/*
 * Passes the four block requests of the section page from the view to the model. Each result or
 * error from the model goes back to the view unchanged through the matching callback. No state is
 * kept between calls.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.government.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.MeetingRoomBean;
import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UnionBean;

import java.util.List;

public class GovernmentDetailPresenter {
    private GovernmentDetailContract.GovernmentDetailView mView;
    private GovernmentDetailModel mModel;

    public GovernmentDetailPresenter(GovernmentDetailContract.GovernmentDetailView view) {
        this.mView = view;
        // The model gets this presenter as its callback target, so each of its replies reaches the
        // view through the forwarding methods below.
        this.mModel = new GovernmentDetailModel(this);
    }

    public void getTop(String sections) {
        mModel.getTop(sections);
    }

    public void getMiddle(String sections) {
        mModel.getMiddle(sections);
    }

    public void getBottom(String sections) {
        mModel.getBottom(sections);
    }

    public void getMeetingRoom(String catalogId) {
        mModel.getMeetingRoom(catalogId);
    }

    public void setTop(List<NewsBean> data) {
        mView.setTop(data);
    }

    public void setTopError(String msg) {
        mView.setTopError(msg);
    }

    public void setMiddle(List<UnionBean> data) {
        mView.setMiddle(data);
    }

    /**
     * GovernmentDetailActivity shows this error in the middle block.
     */
    public void setError(int code, String msg) {
        mView.setError(code, msg);
    }

    public void setBottom(List<NewsBean> data) {
        mView.setBottom(data);
    }

    public void setBottomError(int code, String msg) {
        mView.setBottomError(code, msg);
    }

    public void getMeetingSuccess(MeetingRoomBean data) {
        mView.getMeetingSuccess(data);
    }

    public void getMeetingError() {
        mView.getMeetingError();
    }
}
