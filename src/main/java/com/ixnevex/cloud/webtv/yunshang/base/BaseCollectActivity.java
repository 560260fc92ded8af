/*
 * Drives the collect button on news screens. initCollect must run after the subclass sets its
 * layout, since it looks up the status line and the button. A click disables the button and asks
 * requestCollect for the opposite of the current state. Every answer callback goes through
 * setCollected, which stores the state, sets the label and enables the button again.
 */
package com.ixnevex.cloud.webtv.yunshang.base;

import android.app.Activity;
import android.widget.Button;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;

/**
 * The news screens' collect button: collects or cancels by the collected state the detail gave,
 * and is held until the answer comes.
 */
public abstract class BaseCollectActivity extends Activity {
    protected String newsId;
    /**
     * The state the button acts on; false until setCollected stores another.
     */
    private boolean collected;
    protected TextView status;
    private Button collectButton;

    protected void initCollect() {
        newsId = getIntent().getStringExtra("newsId");
        status = findViewById(R.id.status);
        collectButton = findViewById(R.id.collect);
        collectButton.setOnClickListener(v -> {
            collectButton.setEnabled(false);
            // A not-yet-collected item asks to collect; a collected one asks to cancel.
            requestCollect(!collected);
        });
    }

    /** Asks the presenter to collect the news item, or to cancel its collection. */
    protected abstract void requestCollect(boolean collect);

    protected void setCollected(boolean collected) {
        this.collected = collected;
        collectButton.setText(collected ? "取消收藏" : "收藏");
        collectButton.setEnabled(true);
    }

    public void collectSuccess(String msg) {
        setCollected(true);
        status.setText(msg);
    }

    public void collectError(String msg) {
        // Keeps the old state but enables the button again, so the user can retry.
        setCollected(collected);
        status.setText(msg);
    }

    public void cancelCollect() {
        setCollected(collected);
    }

    public void cancelCollectSuccess() {
        setCollected(false);
        status.setText("已取消收藏");
    }

    public void cancelCollectError(String msg) {
        collectError(msg);
    }
}
