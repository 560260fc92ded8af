/*
 * Fills a section page from four independent requests. All four use the same "sections" extra, and
 * each result or error is written only to its own widget. Because of that, the replies may arrive
 * in any order without overwriting each other.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.government.detail;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.MeetingRoomBean;
import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UnionBean;
import com.ixnevex.cloud.webtv.yunshang.utils.ListUtils;

import java.util.Collections;
import java.util.List;

/**
 * A section's page in blocks: top items, middle sub-sections, bottom recommendations and the
 * meeting room; a block's error message shows in that block.
 */
public class GovernmentDetailActivity extends Activity implements GovernmentDetailContract.GovernmentDetailView {
    /**
     * The three ListViews below each hold one block; meeting is a plain text line for the meeting
     * room.
     */
    private GovernmentDetailPresenter mPresenter;
    private ListView top, middle, bottom;
    private TextView meeting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_government_detail);
        top = findViewById(R.id.top);
        middle = findViewById(R.id.middle);
        bottom = findViewById(R.id.bottom);
        meeting = findViewById(R.id.meeting);
        // The same value also serves as the catalog id for the meeting room request.
        String sections = getIntent().getStringExtra("sections");
        mPresenter = new GovernmentDetailPresenter(this);
        // The four requests are sent one after another without waiting for a reply. If one block
        // fails, the other three still fill in.
        mPresenter.getTop(sections);
        mPresenter.getMiddle(sections);
        mPresenter.getBottom(sections);
        mPresenter.getMeetingRoom(sections);
    }

    private void showMessage(ListView block, String msg) {
        // Replaces the block's rows with one row holding the message, so an error in one block
        // clears only that block. For example, the message "x" leaves a single row "x".
        ListUtils.show(block, Collections.singletonList(msg), false, s -> s);
    }

    @Override
    public void setTop(List<NewsBean> data) {
        ListUtils.show(top, data, false, NewsBean::getTitle);
    }

    @Override
    public void setTopError(String msg) {
        showMessage(top, msg);
    }

    @Override
    public void setMiddle(List<UnionBean> data) {
        ListUtils.show(middle, data, false, UnionBean::getName);
    }

    @Override
    public void setError(int code, String msg) {
        showMessage(middle, msg);
    }

    @Override
    public void setBottom(List<NewsBean> data) {
        ListUtils.show(bottom, data, false, NewsBean::getTitle);
    }

    @Override
    public void setBottomError(int code, String msg) {
        // As with setError, the code is dropped and the message takes over the bottom block.
        showMessage(bottom, msg);
    }

    @Override
    public void getMeetingSuccess(MeetingRoomBean data) {
        // Name and address are joined by two spaces: a name "A" with address "B" shows as "A  B".
        meeting.setText(data.getName() + "  " + data.getAddress());
    }

    @Override
    public void getMeetingError() {
        // Any meeting room failure shows the same fixed text, whatever the cause.
        meeting.setText("暂无会议室信息！");
    }
}
