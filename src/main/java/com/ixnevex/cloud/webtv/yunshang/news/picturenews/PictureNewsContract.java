/*
 * Declares the two halves of the picture news screen's contract: requests a model serves (load
 * detail, count a visit, collect, cancel a collect) and the callbacks that carry each result or
 * error back to a view.
 */
package com.ixnevex.cloud.webtv.yunshang.news.picturenews;

import com.ixnevex.cloud.webtv.yunshang.entity.PictureNewsBean;

public interface PictureNewsContract {
    interface PictureNewsView {
        void setDetail(PictureNewsBean detail);

        void setError(int code, String msg);

        void collectSuccess(String msg);

        void collectError(String msg);

        void cancelCollect();

        void cancelCollectSuccess();

        void cancelCollectError(String msg);
    }

    interface PictureNewsModel {
        void getDetail(String newsId);

        void count(String newsId);

        void collect(String newsId);

        void cancelCollect(String newsId);
    }
}
