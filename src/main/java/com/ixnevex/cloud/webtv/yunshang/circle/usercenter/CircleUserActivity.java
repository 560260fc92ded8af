/*
 * Shows another user's circle page: nickname, follow and fan counts, follow and block buttons, and
 * that user's topics. load asks for the page with last topic id "0", and getSuccess resets the
 * buttons and the topic list from the answer, while more appends topics after the last one held.
 * The following and blocking flags mirror the last answer and decide whether a click sends the do
 * or the undo request. The chat button only asks checkShield and shows the message that comes
 * back.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.usercenter;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleUCenterBean;
import com.ixnevex.cloud.webtv.yunshang.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's circle page. Each follow or block success loads the page again, so the counts and the
 * buttons show the state the server holds.
 */
public class CircleUserActivity extends Activity implements CircleUserContract.CircleUserView {
    private CircleUserPresenter mPresenter;
    private String dstUsername;
    /**
     * Set only by getSuccess; both are false before the first answer, so an early click sends
     * doFollow or doBlock.
     */
    private boolean following, blocking;
    private final List<CircleHomeBean> topics = new ArrayList<>();
    private TextView nickname, counts, status;
    private Button follow, block;
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_user);
        dstUsername = getIntent().getStringExtra("dstUsername");
        nickname = findViewById(R.id.nickname);
        counts = findViewById(R.id.counts);
        status = findViewById(R.id.status);
        follow = findViewById(R.id.follow);
        block = findViewById(R.id.block);
        list = findViewById(R.id.topics);
        mPresenter = new CircleUserPresenter(this);
        follow.setOnClickListener(v -> {
            // The click acts on the state from the last load; the flag changes only after the
            // reload that a success triggers.
            if (following) {
                mPresenter.undoFollow(dstUsername);
            } else {
                mPresenter.doFollow(dstUsername);
            }
        });
        block.setOnClickListener(v -> {
            if (blocking) {
                mPresenter.undoBlock(dstUsername);
            } else {
                mPresenter.doBlock(dstUsername);
            }
        });
        findViewById(R.id.chat).setOnClickListener(v -> mPresenter.checkShield(dstUsername));
        // More asks with the viewer's user name, the page owner and the id of the last held topic.
        findViewById(R.id.more).setOnClickListener(v -> mPresenter.getMoreInfo(MyConfig.userName, dstUsername, lastTopicId()));
        load();
    }

    private void load() {
        // The viewer's name comes from MyConfig.userName; "0" asks for the first topic page.
        mPresenter.getCenterInfo(MyConfig.userName, dstUsername, "0");
    }

    @Override
    public void getSuccess(CircleUCenterBean data) {
        nickname.setText(data.getNickName());
        counts.setText("关注 " + data.getFollowCount() + "  粉丝 " + data.getFanCount());
        following = data.isFollow();
        blocking = data.isBlock();
        follow.setText(following ? "取消关注" : "关注");
        block.setText(blocking ? "取消屏蔽" : "屏蔽");
        // Clearing before setMoreInfo makes a reload replace the topics rather than add to them.
        topics.clear();
        setMoreInfo(data.getTopics());
    }

    @Override
    public void getError(int code, String msg) {
        status.setText(msg);
    }

    @Override
    public void setMoreInfo(List<CircleHomeBean> data) {
        // Always appends, so only the more path grows the list; the whole list is shown again each
        // time.
        topics.addAll(data);
        ListUtils.show(list, topics, false, CircleHomeBean::getContent);
    }

    /**
     * Every success path shows the server's message and reloads; after a follow, for example, the
     * fan count and the button label come from the new answer.
     */
    private void changed(String msg) {
        status.setText(msg);
        load();
    }

    @Override
    public void followSuccess(String msg) {
        changed(msg);
    }

    @Override
    public void followError(String msg) {
        status.setText(msg);
    }

    @Override
    public void unFollowSuccess(String msg) {
        changed(msg);
    }

    @Override
    public void unFollowError(String msg) {
        status.setText(msg);
    }

    @Override
    public void blockSuccess(String msg) {
        changed(msg);
    }

    @Override
    public void blockError(String msg) {
        status.setText(msg);
    }

    @Override
    public void unBlockSuceess(String msg) {
        changed(msg);
    }

    @Override
    public void unBlockError(String msg) {
        status.setText(msg);
    }

    /**
     * The answer is only shown; the code is not used.
     */
    @Override
    public void checkResult(int code, String msg) {
        status.setText(msg);
    }

    private String lastTopicId() {
        // Topics ending with id 52 make the more request ask after "52"; with none held it asks
        // after "0".
        return topics.isEmpty() ? "0" : String.valueOf(topics.get(topics.size() - 1).getId());
    }
}
