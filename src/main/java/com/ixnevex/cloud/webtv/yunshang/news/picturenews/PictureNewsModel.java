/*
 * Handles the network side of a picture news screen: loading the image article, recording a view,
 * and adding or removing it as a favourite. Each method sends one asynchronous OkHttpUtils request
 * tagged with the application context and reports only through the PictureNewsPresenter given to
 * the constructor. Requests carry the fixed site id 185 and read the user name from MyConfig at
 * build time. Error handlers skip cancelled calls, except in the collect pair, which call
 * cancelCollect() on the presenter instead.
 */
package com.ixnevex.cloud.webtv.yunshang.news.picturenews;

import android.util.Log;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPicture;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class PictureNewsModel implements PictureNewsContract.PictureNewsModel {
    /**
     * This is the sole receiver of results; the callbacks below call it once their request
     * completes.
     */
    private PictureNewsPresenter mPresenter;

    public PictureNewsModel(PictureNewsPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void getDetail(String newsId) {
        // The parameters match the plain article detail request, but this one goes to the
        // imageNews endpoint and is parsed into JsonPicture.
        OkHttpUtils.get().url("http://conf.news.example/App_Config/news/imageNews")
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("userName", MyConfig.userName)
                .addParams("siteId", String.valueOf(185))
                .addParams("newsId", newsId)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonPicture>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            // Concatenating with an empty string turns a null message into the
                            // text "null", which Log accepts.
                            Log.e("error_http", "" + e.getMessage());
                            // Kind 0 marks a transport failure, kind 2 marks empty content and
                            // kind 1 marks any other server code.
                            mPresenter.setError(0, "网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonPicture response, int id) {
                        // There are three outcomes: code 200 with a non-empty content list shows
                        // the detail; code 200 with no data or an empty list, and also code 202,
                        // report kind 2; any other code, for example 500, reports kind 1.
                        if (response.getCode() == 200) {
                            // The checks are chained so that each getter runs only after the
                            // previous one returned non-null; for example, data present with a
                            // null content list goes straight to kind 2.
                            if (response.getData() != null && response.getData().getContent() != null && response.getData().getContent().size() > 0) {
                                mPresenter.setDetail(response.getData());
                            } else {
                                mPresenter.setError(2, "暂无任何内容！");
                            }
                        } else if (response.getCode() == 202) {
                            mPresenter.setError(2, "暂无任何内容！");
                        } else {
                            mPresenter.setError(1, "解析出错，加载失败！");
                        }
                    }
                });
    }

    //统计新闻点击量
    @Override
    public void count(String newsId) {
        // This is the same click-count request as for plain articles, and its outcome is only
        // logged, never passed to the presenter.
        OkHttpUtils
                .get()
                .url("http://conf.news.example/App_Config/news/NewsCount")
                .addParams("newsId", newsId)
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("siteId", String.valueOf(185))
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            Log.e("error_count", "" + e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response == null) {
                            Log.e("error_count", "新闻点击数返回为空！");
                        } else {
                            Log.i("success_count", "点击数统计成功！");
                        }
                    }
                });
    }

    //收藏文章
    @Override
    public void collect(String newsId) {
        // collect and cancelCollect send the same parameters to MyConfig.HttpCodeUrl and differ
        // only in the method value.
        OkHttpUtils.get().url(MyConfig.HttpCodeUrl)
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("method", "collectArticle")
                .addParams("userName", MyConfig.userName)
                .addParams("siteId", String.valueOf(185))
                .addParams("articleID", newsId)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            Log.i("@@收藏出错", e.getMessage() == null ? "空" : e.getMessage());
                            mPresenter.collectError("网络异常，请稍后重试！");
                        } else {
                            // A cancelled collect calls cancelCollect() on the presenter instead
                            // of reporting an error.
                            mPresenter.cancelCollect();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Any reply containing SUCCESS anywhere counts as collected; every other
                        // reply reports a failure message.
                        if (response.contains("SUCCESS")) {
                            //点击收藏成功
                            mPresenter.collectSuccess("成功收藏");
                        } else {
                            mPresenter.collectError("收藏失败，请稍后重试！");
                        }
                    }
                });
    }

    //取消收藏
    @Override
    public void cancelCollect(String newsId) {
        OkHttpUtils.get().url(MyConfig.HttpCodeUrl)
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("method", "deleteCollectArticle")
                .addParams("userName", MyConfig.userName)
                .addParams("siteId", String.valueOf(185))
                .addParams("articleID", newsId)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            Log.i("@@取消收藏出错", e.getMessage() == null ? "空" : e.getMessage());
                            mPresenter.cancelCollectError("网络异常，请稍后重试!");
                        } else {
                            // A cancelled request gets the same handling as in collect, calling
                            // cancelCollect() on the presenter.
                            mPresenter.cancelCollect();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("@@取消收藏", response);
                        // The same substring test on SUCCESS decides between cancelCollectSuccess
                        // and an error message.
                        if (response.contains("SUCCESS")) {
                            //取消收藏成功
                            mPresenter.cancelCollectSuccess();
                        } else {
                            mPresenter.cancelCollectError("取消失败，请稍后重试！");
                        }
                    }
                });
    }
}
