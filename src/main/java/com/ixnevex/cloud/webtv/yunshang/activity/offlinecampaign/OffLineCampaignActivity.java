/*
 * Shows one offline campaign: its detail, its album titles and a paged list of comments, with a
 * box to post a new comment. onCreate reads the campaign id and type from the intent, creates and
 * starts the presenter, then fires the detail, first comment page, albums and scan requests. The
 * presenter answers through the show methods. The page field records which comment page was last
 * asked for, and the comment callbacks read it to pick their message and list flag.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.offlinecampaign;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.CampaignCommentBean;
import com.ixnevex.cloud.webtv.yunshang.entity.OffLineCampaignAlbumsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.OffLineCampaignDetailBean;
import com.ixnevex.cloud.webtv.yunshang.utils.ListUtils;

import java.util.Collections;
import java.util.List;

public class OffLineCampaignActivity extends Activity implements OffLineCampaignContract.OffLineCampaignView {
    private OffLineCampaignContract.OffLineCampaignPresenter mPresenter;
    private String activityId, type;
    /**
     * The comment page last requested. It starts at 1 and loadComments sets it before each
     * request, so the comment callbacks see the page they answer.
     */
    private int page = 1;
    private TextView title, content, visits, status;
    private ListView albums, comments;
    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_campaign);
        activityId = getIntent().getStringExtra("activityId");
        type = getIntent().getStringExtra("type");
        mPresenter = new OffLineCampaignPresenter(this);
        mPresenter.start();
        mPresenter.detailHttpInvoke(activityId);
        loadComments(1);
        mPresenter.albumsHttpInvoke(activityId);
        mPresenter.scanActivity(activityId);
    }

    @Override
    public void init() {
        title = findViewById(R.id.title);
        content = findViewById(R.id.content);
        visits = findViewById(R.id.visits);
        status = findViewById(R.id.status);
        albums = findViewById(R.id.albums);
        comments = findViewById(R.id.comments);
        input = findViewById(R.id.input);
        // The more button asks for the page after the last one requested; after pages 1 and 2 it
        // sends page 3.
        findViewById(R.id.more).setOnClickListener(v -> loadComments(page + 1));
        // Posts with the user name held in MyConfig and the text as typed; the box is cleared only
        // in sendCommentSuccess.
        findViewById(R.id.send).setOnClickListener(v -> mPresenter.sendComment(MyConfig.userName, input.getText().toString(), activityId, type));
    }

    private void loadComments(int page) {
        this.page = page;
        // The page goes out as a string, and the campaign id is sent both as the activity id and
        // as the commentId argument, together with the type from the intent.
        mPresenter.commentHttpInvoke(activityId, String.valueOf(page), activityId, type);
    }

    @Override
    public void showLog(String msg) {
        Log.i("OffLineCampaign", msg);
    }

    @Override
    public void showError() {
        status.setText("网络异常，加载失败！");
    }

    @Override
    public void showEmpty() {
        status.setText("该活动不存在！");
    }

    @Override
    public void showSuccess(OffLineCampaignDetailBean detail) {
        title.setText(detail.getTitle());
        content.setText(detail.getContent());
        visits.setText("访问 " + detail.getVisitCount());
    }

    @Override
    public void showCommentError() {
        // On page 1 a failure is shown as having no comments at all; on a later page it is shown
        // as the list having run out.
        status.setText(page == 1 ? "暂无评论！" : "没有更多评论了！");
    }

    @Override
    public void showCommentSuccess(List<CampaignCommentBean> list) {
        // Each row reads as user name, a full-width colon, then the comment; page > 1 marks a
        // following page, the same flag the notice list passes for its more pages.
        ListUtils.show(comments, list, page > 1, c -> c.getUserName() + "：" + c.getComment());
    }

    @Override
    public void showAlbumsError() {
        // With no albums, the album list shows a single placeholder row, whose text maps to
        // itself.
        ListUtils.show(albums, Collections.singletonList("暂无相册"), false, s -> s);
    }

    @Override
    public void showAlbums(List<OffLineCampaignAlbumsBean> list) {
        ListUtils.show(albums, list, false, OffLineCampaignAlbumsBean::getTitle);
    }

    @Override
    public void sendCommentError() {
        status.setText("评论失败，请稍后重试！");
    }

    @Override
    public void sendCommentSuccess() {
        status.setText("评论成功！");
        input.setText("");
        // Reloading from page 1 makes the new comment appear and also resets page, so the next
        // more click asks for page 2.
        loadComments(1);
    }
}
