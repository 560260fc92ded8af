/*
 * Defines both halves of the text news detail screen. Model requests take a news or catalogue id
 * and return void, and each outcome comes back through a success or error method on the view.
 */
package com.ixnevex.cloud.webtv.yunshang.news.normal;

import com.ixnevex.cloud.webtv.yunshang.entity.AdvBean;
import com.ixnevex.cloud.webtv.yunshang.entity.NewsCommentBean;
import com.ixnevex.cloud.webtv.yunshang.entity.NormalNewsBean;

import java.util.List;

public interface NormalNewsContract {
    interface NormalView {
        void setDetail(NormalNewsBean detail);

        void detailError(int code, String msg);

        void commentSuccess(List<NewsCommentBean> comments);

        void commentError(int code, String msg);

        void setAdv(List<AdvBean> advs);

        void advError();

        void collectSuccess(String msg);

        void collectError(String msg);

        void cancelCollect();

        void cancelCollectSuccess();

        void cancelCollectError(String msg);

        void likeSuccess();

        void likeError(String msg);

        void cancelLikeSuccess();

        void cancelLikeError(String msg);

        void sendSuccess(String msg);

        void sendError(String msg);
    }

    interface NormalModel {
        void getDetail(String newsId);

        void getComment(String newsId);

        void getAdv(String catalogId);

        /**
         * The view has no callback for count, so no result of it reaches the screen through this
         * contract.
         */
        void count(String newsId);

        void collect(String newsId);

        void cancelCollect(String newsId);

        void like(String newsId);

        void cancelLike(String newsId);

        /**
         * Besides the comment text, a comment carries the article's title, catalogue id, type and
         * id, and the commenting user's name.
         */
        void sendComment(String title, String catalogId, String type, String id, String commentUser, String content);
    }
}
