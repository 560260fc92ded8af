/*
 * Shows the circle notices in pages. onCreate asks for the first page with last id 0 and type 0.
 * The more button asks with type 1 and the id of the last notice received, which getMessageSuccess
 * records from each non-empty page.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.message.notice;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleNoticeBean;
import com.ixnevex.cloud.webtv.yunshang.utils.ListUtils;

import java.util.List;

public class NoticeActivity extends Activity implements NoticeContract.NoticeView {
    private NoticeContract.NoticePresenter mPresenter;
    /**
     * The id of the last notice received; it stays 0 until a non-empty page arrives, so an early
     * more click asks from 0 with type 1.
     */
    private int lastMsgId;
    private TextView status;
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        status = findViewById(R.id.status);
        list = findViewById(R.id.list);
        mPresenter = new NoticePresenter(this);
        findViewById(R.id.more).setOnClickListener(v -> mPresenter.getNoticeData(lastMsgId, 1));
        mPresenter.getNoticeData(0, 0);
    }

    /**
     * type 0 is the first page, which replaces the list; type 1 appends the next one.
     */
    @Override
    public void getMessageSuccess(List<CircleNoticeBean> data, int type) {
        ListUtils.show(list, data, type == 1, CircleNoticeBean::getContent);
        // A page ending with id 37 makes the next more request ask after 37. An empty page keeps
        // lastMsgId; on type 1 it shows the end message, and on type 0 the list is simply left
        // empty.
        if (data.size() > 0) {
            lastMsgId = data.get(data.size() - 1).getId();
        } else if (type == 1) {
            status.setText("没有更多消息了！");
        }
    }

    @Override
    public void getMessageError() {
        status.setText("获取消息失败，请稍后重试！");
    }
}
