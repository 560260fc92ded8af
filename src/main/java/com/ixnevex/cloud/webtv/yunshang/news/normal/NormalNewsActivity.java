/*
 * Shows one text news article with its counts, comments and adverts, and lets the user like it,
 * collect it and comment on it. On creation it sends four presenter requests. Each answer comes
 * back through one view callback, which either fills a widget or puts a message in the shared
 * status text. After a successful like or comment the screen fetches the data again, so counts and
 * comments follow the server. Collecting is handled through the requestCollect override.
 */
package com.ixnevex.cloud.webtv.yunshang.news.normal;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseCollectActivity;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.AdvBean;
import com.ixnevex.cloud.webtv.yunshang.entity.NewsCommentBean;
import com.ixnevex.cloud.webtv.yunshang.entity.NormalNewsBean;
import com.ixnevex.cloud.webtv.yunshang.utils.ListUtils;

import java.util.List;

public class NormalNewsActivity extends BaseCollectActivity implements NormalNewsContract.NormalView {
    private NormalNewsPresenter mPresenter;
    private String catalogId;
    private String title = "";
    private boolean liked;
    private TextView titleView, content, counts;
    private Button like;
    private ListView advs, comments;
    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_news);
        // This class never sets newsId; it comes from BaseCollectActivity and must hold the
        // article id before the requests below use it.
        initCollect();
        catalogId = getIntent().getStringExtra("catalogId");
        String type = getIntent().getStringExtra("type");
        titleView = findViewById(R.id.title);
        content = findViewById(R.id.content);
        counts = findViewById(R.id.counts);
        like = findViewById(R.id.like);
        advs = findViewById(R.id.advs);
        comments = findViewById(R.id.comments);
        input = findViewById(R.id.input);
        mPresenter = new NormalNewsPresenter(this);
        like.setOnClickListener(v -> {
            // liked starts false and changes only after the server confirms, so a second tap
            // before the reply sends the same request again.
            if (liked) {
                mPresenter.cancelLike(newsId);
            } else {
                mPresenter.like(newsId);
            }
        });
        // The title sent is whatever setDetail last stored, an empty string until the detail
        // arrives. The input text is read when the button is tapped.
        findViewById(R.id.send).setOnClickListener(v -> mPresenter.sendComment(title, catalogId, type, newsId, MyConfig.userName, input.getText().toString()));
        mPresenter.getDetail(newsId);
        mPresenter.getComment(newsId);
        mPresenter.getAdv(catalogId);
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
        // For example, 12 reads and 3 likes show as 阅读 12  点赞 3, with two spaces before the like
        // label.
        counts.setText("阅读 " + detail.getReadCount() + "  点赞 " + detail.getLikeCount());
        // Each time the detail loads, the server's collected flag replaces the current collect
        // state.
        setCollected(detail.isCollected());
    }

    @Override
    public void detailError(int code, String msg) {
        titleView.setText(msg);
    }

    @Override
    public void commentSuccess(List<NewsCommentBean> list) {
        // Each row is the user, a full-width colon, then the text, so user a writing hi shows as
        // a：hi.
        ListUtils.show(comments, list, false, c -> c.getCommentUser() + "：" + c.getContent());
    }

    @Override
    public void commentError(int code, String msg) {
        status.setText(msg);
    }

    @Override
    public void setAdv(List<AdvBean> list) {
        ListUtils.show(advs, list, false, AdvBean::getTitle);
    }

    @Override
    public void advError() {
        status.setText("暂无广告！");
    }

    @Override
    public void likeSuccess() {
        setLiked(true);
    }

    @Override
    public void likeError(String msg) {
        status.setText(msg);
    }

    @Override
    public void cancelLikeSuccess() {
        setLiked(false);
    }

    @Override
    public void cancelLikeError(String msg) {
        status.setText(msg);
    }

    /**
     * Updates the flag and the button label, then reloads the detail so the shown like count
     * matches the server.
     */
    private void setLiked(boolean liked) {
        this.liked = liked;
        like.setText(liked ? "取消点赞" : "点赞");
        mPresenter.getDetail(newsId);
    }

    @Override
    public void sendSuccess(String msg) {
        status.setText(msg);
        // The box is cleared and comments are fetched again only on success, so a failed send
        // keeps the typed text for another try.
        input.setText("");
        mPresenter.getComment(newsId);
    }

    @Override
    public void sendError(String msg) {
        status.setText(msg);
    }
}
