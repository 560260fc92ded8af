/*
 * Declares how the offline campaign screen and its presenter talk. Each presenter request loads or
 * sends one thing for a campaign id. The view has a success and an error callback for each
 * request, plus init and showLog.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.offlinecampaign;

import com.ixnevex.cloud.webtv.yunshang.entity.CampaignCommentBean;
import com.ixnevex.cloud.webtv.yunshang.entity.OffLineCampaignAlbumsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.OffLineCampaignDetailBean;

import java.util.List;

public interface OffLineCampaignContract {
    interface OffLineCampaignView {
        void init();

        void showLog(String msg);

        void showError();

        void showEmpty();

        void showSuccess(OffLineCampaignDetailBean detail);

        void showCommentError();

        void showCommentSuccess(List<CampaignCommentBean> comments);

        void showAlbumsError();

        void showAlbums(List<OffLineCampaignAlbumsBean> albums);

        void sendCommentError();

        void sendCommentSuccess();
    }

    interface OffLineCampaignPresenter {
        void start();

        void detailHttpInvoke(String id);

        /**
         * The page number travels as a string; the screen passes the campaign id for both
         * activityId and commentId.
         */
        void commentHttpInvoke(String activityId, String page, String commentId, String type);

        void albumsHttpInvoke(String id);

        void sendComment(String username, String comment, String activityId, String type);

        void scanActivity(String id);
    }
}
