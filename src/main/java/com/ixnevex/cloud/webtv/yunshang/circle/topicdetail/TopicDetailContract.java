/*
 * Declares the topic detail screen's callbacks and the model's three requests: a topic page after
 * a given last id, the tag info, and a comment on a topic with a destination user name.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.topicdetail;

import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleTagBean;

import java.util.List;

public interface TopicDetailContract {
    interface TopicDetailView {
        void setError(int code, String msg);

        void setDatas(List<CircleHomeBean> data, boolean isMore);

        void setBase(CircleTagBean tag);

        void setBaseError(String msg);

        void commentSuccess(int postId, String msg, int type);

        void commentError(String msg);
    }

    interface TopicDetailModel {
        void getDatas(String tagId, String lastTopicId);

        void getBaseInfo(String tagId);

        void sendComment(String topicId, String content, String dstUsername);
    }
}
