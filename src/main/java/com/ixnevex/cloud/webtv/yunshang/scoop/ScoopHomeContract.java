/*
 * Contract for the report home screen: topics are loaded with a first-time flag, and reports are
 * loaded by user, plate and cursor. Results come back as a list marked first or further page, or
 * as an error code.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop;

import com.ixnevex.cloud.webtv.yunshang.entity.ScoopBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ScoopTopicBean;

import java.util.List;

public interface ScoopHomeContract {
    interface ScoopHomeView {
        void setTopic(List<ScoopTopicBean> data);

        void setError(int code, String msg);

        void setDatas(List<ScoopBean> data, boolean isMore);

        void setDataError(int code, String msg);
    }

    interface ScoopHomeModel {
        void getTopic(boolean isFirst);

        /**
         * brokeId is "0" for the first page or the id of the last report shown for the next page.
         */
        void getDatas(String uid, String plateId, String brokeId);
    }
}
