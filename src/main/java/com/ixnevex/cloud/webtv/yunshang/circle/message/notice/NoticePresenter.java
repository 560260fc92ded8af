/*
 * Relays between the notice screen and its model. Requests go down unchanged; the model, built
 * with this presenter, reports back through getMessageSuccess or getMessageError. Both go straight
 * to the view, keeping the type so the view can tell the first page from a more page.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.message.notice;

import com.ixnevex.cloud.webtv.yunshang.entity.CircleNoticeBean;

import java.util.List;

public class NoticePresenter implements NoticeContract.NoticePresenter {
    private NoticeContract.NoticeView mView;
    private NoticeModel mModel;

    public NoticePresenter(NoticeContract.NoticeView view) {
        this.mView = view;
        this.mModel = new NoticeModel(this);
    }

    @Override
    public void getNoticeData(int lastMsgId, int type) {
        mModel.getNoticeData(lastMsgId, type);
    }

    @Override
    public void getMessageSuccess(List<CircleNoticeBean> data, int type) {
        mView.getMessageSuccess(data, type);
    }

    @Override
    public void getMessageError() {
        mView.getMessageError();
    }
}
