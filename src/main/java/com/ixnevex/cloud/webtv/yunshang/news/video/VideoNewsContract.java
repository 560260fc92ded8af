/*
 * Contract for the video news screen: the model loads, collects, un-collects, counts and takes
 * comments on an item. The view receives the detail and a success or error callback for each
 * action.
 */
package com.ixnevex.cloud.webtv.yunshang.news.video;

import com.ixnevex.cloud.webtv.yunshang.entity.NormalNewsBean;

public interface VideoNewsContract {
    interface VideoNewsView {
        void setDetail(NormalNewsBean detail);

        void setError(int code, String msg);

        void collectSuccess(String msg);

        void collectError(String msg);

        void cancelCollect();

        void cancelCollectSuccess();

        void cancelCollectError(String msg);

        void sendSuccess(String msg);

        void sendError(String msg);
    }

    interface VideoNewsModel {
        void getDetail(String itemId);

        void collect(String itemId);

        void cancelCollect(String itemId);

        /**
         * VideoNewsActivity passes the news id as articleId and the user name from MyConfig as
         * commentUser.
         */
        void sendComment(String title, String catalogId, String type, String articleId, String commentUser, String content);

        void count(String itemId);
    }
}
