/*
 * Contract for a section page built from four parts: top news, middle sub-sections, bottom news
 * and a meeting room. Each part has its own request and its own success and error callbacks.
 * setError belongs with the middle part, and only the top error carries no code.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.government.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.MeetingRoomBean;
import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UnionBean;

import java.util.List;

public interface GovernmentDetailContract {
    interface GovernmentDetailView {
        void setTop(List<NewsBean> data);

        void setTopError(String msg);

        void setMiddle(List<UnionBean> data);

        void setError(int code, String msg);

        void setBottom(List<NewsBean> data);

        void setBottomError(int code, String msg);

        void getMeetingSuccess(MeetingRoomBean data);

        void getMeetingError();
    }

    interface GovernmentDetailModel {
        void getTop(String sections);

        void getMiddle(String sections);

        void getBottom(String sections);

        /**
         * The detail screen passes its "sections" value here as the catalog id.
         */
        void getMeetingRoom(String catalogId);
    }
}
