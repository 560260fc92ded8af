/*
 * Shows a video news item with its comments, and lets the user collect it and post comments.
 * newsId, status, initCollect and setCollected are inherited from BaseCollectActivity. The detail
 * request fills the views and the collect state. After a comment is sent successfully, the detail
 * is loaded again so the new comment appears.
 */
package com.ixnevex.cloud.webtv.yunshang.news.video;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseCollectActivity;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.NormalNewsBean;
import com.ixnevex.cloud.webtv.yunshang.utils.ListUtils;

public class VideoNewsActivity extends BaseCollectActivity implements VideoNewsContract.VideoNewsView {
    private VideoNewsPresenter mPresenter;
    /**
     * Starts empty and is set by setDetail. A comment sent before the detail arrives therefore
     * carries an empty title.
     */
    private String title = "";
    private TextView titleView, content, video;
    private ListView comments;
    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_news);
        initCollect();
        String catalogId = getIntent().getStringExtra("catalogId");
        String type = getIntent().getStringExtra("type");
        titleView = findViewById(R.id.title);
        content = findViewById(R.id.content);
        video = findViewById(R.id.video);
        comments = findViewById(R.id.comments);
        input = findViewById(R.id.input);
        mPresenter = new VideoNewsPresenter(this);
        // title and the input text are read when the click happens, while catalogId and type were
        // fixed at creation. The comment is sent with the current title and the user name held in
        // MyConfig.
        findViewById(R.id.send).setOnClickListener(v -> mPresenter.sendComment(title, catalogId, type, newsId, MyConfig.userName, input.getText().toString()));
        // The detail load and the visit count go out together, each without waiting for the other.
        mPresenter.getDetail(newsId);
        mPresenter.count(newsId);
    }

    @Override
    protected void requestCollect(boolean collect) {
        if (collect) {
            mPresenter.collect(newsId);
        } else {
            mPresenter.cancelCollect(newsId);
        }
    }

    @Override
    public void setDetail(NormalNewsBean detail) {
        title = detail.getTitle();
        titleView.setText(title);
        content.setText(detail.getContent());
        video.setText(detail.getVideoUrl());
        // Each comment becomes "user：content" with a full-width colon. For example, user "a" with
        // content "b" shows as "a：b". The list is replaced each time the detail is loaded.
        ListUtils.show(comments, detail.getArticleComment(), false, c -> c.getCommentUser() + "：" + c.getContent());
        // The collect state comes from the server's detail on every load, including the reload
        // after a comment is sent.
        setCollected(detail.isCollected());
    }

    @Override
    public void setError(int code, String msg) {
        status.setText(msg);
    }

    @Override
    public void sendSuccess(String msg) {
        status.setText(msg);
        input.setText("");
        // Reloading the detail is what brings the new comment into the list, because nothing is
        // appended locally.
        mPresenter.getDetail(newsId);
    }

    @Override
    public void sendError(String msg) {
        status.setText(msg);
    }
}
