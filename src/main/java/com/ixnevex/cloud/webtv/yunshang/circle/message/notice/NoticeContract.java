/*
 * Declares the notice screen's layers: the model and presenter both take the last message id and a
 * page type, and the presenter relays the result or the failure to the view with the same type.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.message.notice;

import com.ixnevex.cloud.webtv.yunshang.entity.CircleNoticeBean;

import java.util.List;

public interface NoticeContract {
    interface NoticeView {
        void getMessageSuccess(List<CircleNoticeBean> data, int type);

        void getMessageError();
    }

    interface NoticePresenter {
        void getNoticeData(int lastMsgId, int type);

        void getMessageSuccess(List<CircleNoticeBean> data, int type);

        void getMessageError();
    }

    interface NoticeModel {
        void getNoticeData(int lastMsgId, int type);
    }
}
