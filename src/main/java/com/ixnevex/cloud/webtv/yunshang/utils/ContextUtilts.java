/*
 * Holds one process-wide Context in a single static instance, read and written through getmContext
 * and setmContext.
 */
package com.ixnevex.cloud.webtv.yunshang.utils;

import android.content.Context;

/**
 * Holds the application context, set by the Application when the app starts.
 */
public class ContextUtilts {
    private static final ContextUtilts INSTANCE = new ContextUtilts();
    /**
     * null until setmContext has been called.
     */
    private Context mContext;

    public static ContextUtilts getInstance() {
        return INSTANCE;
    }

    public Context getmContext() {
        return mContext;
    }

    public void setmContext(Context context) {
        this.mContext = context;
    }
}
