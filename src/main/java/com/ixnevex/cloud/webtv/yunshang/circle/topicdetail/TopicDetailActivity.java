/*
 * Shows a circle tag: its name and intro, a growing list of topics, and a comment box. onCreate
 * requests the tag info and the first page with last id "0", and the more button asks for the page
 * after the last topic held. Tapping a topic picks it as the comment target and echoes it in the
 * status line. Send posts the input for that topic along with the reply field's text.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.topicdetail;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleTagBean;
import com.ixnevex.cloud.webtv.yunshang.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class TopicDetailActivity extends Activity implements TopicDetailContract.TopicDetailView {
    private TopicDetailPresenter mPresenter;
    private String tagId;
    /**
     * The topic picked by tapping a row; it is null until one is tapped and is sent as it stands.
     */
    private String topicId;
    /**
     * Every topic loaded so far, in display order; row positions index it directly.
     */
    private final List<CircleHomeBean> topics = new ArrayList<>();
    private TextView name, intro, status;
    private ListView list;
    private EditText input, reply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_detail);
        tagId = getIntent().getStringExtra("tagId");
        name = findViewById(R.id.name);
        intro = findViewById(R.id.intro);
        status = findViewById(R.id.status);
        list = findViewById(R.id.topics);
        input = findViewById(R.id.input);
        reply = findViewById(R.id.reply);
        mPresenter = new TopicDetailPresenter(this);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The position indexes topics, which holds exactly the rows last shown.
            topicId = String.valueOf(topics.get(position).getId());
            status.setText("回复：" + topics.get(position).getContent());
        });
        findViewById(R.id.more).setOnClickListener(v -> mPresenter.getDatas(tagId, lastTopicId()));
        findViewById(R.id.send).setOnClickListener(v -> mPresenter.sendComment(topicId, input.getText().toString(), reply.getText().toString()));
        mPresenter.getBaseInfo(tagId);
        mPresenter.getDatas(tagId, "0");
    }

    @Override
    public void setBase(CircleTagBean tag) {
        name.setText(tag.getName());
        intro.setText(tag.getIntro());
    }

    @Override
    public void setBaseError(String msg) {
        status.setText(msg);
    }

    @Override
    public void setDatas(List<CircleHomeBean> data, boolean isMore) {
        if (!isMore) {
            // A first page replaces the held topics and a more page appends; either way the whole
            // list is shown again, with false as the flag.
            topics.clear();
        }
        topics.addAll(data);
        ListUtils.show(list, topics, false, t -> t.getNickName() + "：" + t.getContent());
    }

    @Override
    public void setError(int code, String msg) {
        status.setText(msg);
    }

    @Override
    public void commentSuccess(int postId, String msg, int type) {
        status.setText(msg);
        // Only the comment box is cleared; the reply field and the picked topic stay as they were.
        input.setText("");
    }

    @Override
    public void commentError(String msg) {
        status.setText(msg);
    }

    private String lastTopicId() {
        // The id of the last held topic, or "0" when none is held, the same value the first
        // request sends.
        return topics.isEmpty() ? "0" : String.valueOf(topics.get(topics.size() - 1).getId());
    }
}
