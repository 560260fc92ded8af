/*
 * Hands the application object to ContextUtilts at startup, so code elsewhere, such as the sign-up
 * upload's request tag, can read it back through getmContext.
 */
package com.ixnevex.cloud.webtv.yunshang;

import android.app.Application;

import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ContextUtilts.getInstance().setmContext(this);
    }
}
