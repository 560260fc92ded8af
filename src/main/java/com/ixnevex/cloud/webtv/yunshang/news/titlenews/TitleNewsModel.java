/*
 * Sends a one-way GET that records one read of a news item on the config server, identifying the
 * site by ChannelConfig.SITE_NAME and a fixed site id. The outcome is only logged and nothing is
 * passed back to the caller, so a failed count never shows on screen.
 */
package com.ixnevex.cloud.webtv.yunshang.news.titlenews;

import android.util.Log;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonString;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class TitleNewsModel implements TitleNewsContract.TitleNewsModel {

    private TitleNewsPresenter mPresenter;

    public TitleNewsModel(TitleNewsPresenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * 频道阅读数
     */
    @Override
    public void count(String newsId) {
        // The newsId is sent exactly as given, with no null or empty check.
        OkHttpUtils.get().url("http://conf.portal.example/App_Config/news/NewsCount")
                .addParams("newsId", newsId)
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("siteId", String.valueOf(185))
                .tag(ContextUtilts.getInstance().getmContext())
                .build().execute(new GenericsCallback<JsonString>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Calls cancelled through the context tag are skipped, so a cancellation is not
                // logged as an error.
                if (!call.isCanceled()) {
                    Log.e("error_http", "" + e.getMessage());
                }
            }

            @Override
            public void onResponse(JsonString response, int id) {
                // Only code 200 counts as success. Any other code just logs a line.
                if (response.getCode() == 200) {
                    Log.i("count", "count success");
                } else {
                    Log.i("count", "count error");
                }
            }
        });
    }
}
