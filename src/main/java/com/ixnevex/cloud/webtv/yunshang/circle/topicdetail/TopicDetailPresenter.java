/*
 * Relays between the topic detail screen and its model. Requests from the screen go to the model
 * unchanged. The model is built with this presenter and calls back through the set and comment
 * methods, each of which passes its arguments straight to the view. Paging and the picked topic
 * are kept in the activity, not here.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.topicdetail;

import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleTagBean;

import java.util.List;

public class TopicDetailPresenter {
    private TopicDetailContract.TopicDetailView mView;
    private TopicDetailModel mModel;

    public TopicDetailPresenter(TopicDetailContract.TopicDetailView view) {
        this.mView = view;
        // The model gets this presenter so that its answers come back through the methods below.
        this.mModel = new TopicDetailModel(this);
    }

    public void getDatas(String tagId, String lastTopicId) {
        mModel.getDatas(tagId, lastTopicId);
    }

    public void getBaseInfo(String tagId) {
        mModel.getBaseInfo(tagId);
    }

    public void sendComment(String topicId, String content, String dstUsername) {
        mModel.sendComment(topicId, content, dstUsername);
    }

    public void setError(int code, String msg) {
        mView.setError(code, msg);
    }

    public void setDatas(List<CircleHomeBean> data, boolean isMore) {
        mView.setDatas(data, isMore);
    }

    public void setBase(CircleTagBean tag) {
        mView.setBase(tag);
    }

    public void setBaseError(String msg) {
        mView.setBaseError(msg);
    }

    public void commentSuccess(int postId, String msg, int type) {
        mView.commentSuccess(postId, msg, type);
    }

    public void commentError(String msg) {
        mView.commentError(msg);
    }
}
