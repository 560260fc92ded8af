/*
 * Gives list screens the shared layout and looks up the status line and the list in onCreate, so
 * subclasses can use both once super.onCreate returns.
 */
package com.ixnevex.cloud.webtv.yunshang.base;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;

/**
 * The list screens' shared layout: a status line for the error message and the list.
 */
public abstract class BaseListActivity extends Activity {
    protected TextView status;
    protected ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        status = findViewById(R.id.status);
        list = findViewById(R.id.list);
    }

    /**
     * The code is ignored; only the message is shown.
     */
    public void setError(int code, String msg) {
        status.setText(msg);
    }
}
