/*
 * Contract for the title-only news screen: the view declares no callbacks, and the model only
 * counts a visit.
 */
package com.ixnevex.cloud.webtv.yunshang.news.titlenews;

public interface TitleNewsContract {
    interface TitleNewsView {
    }

    interface TitleNewsModel {
        void count(String newsId);
    }
}
