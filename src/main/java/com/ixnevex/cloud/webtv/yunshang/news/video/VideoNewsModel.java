/*
 * Runs the network calls behind the video-news screen: loading one article's detail, adding it to
 * or removing it from the user's collection, posting a comment and recording a view count. Each
 * method fires one asynchronous OkHttpUtils request tagged with the ContextUtilts context and
 * returns nothing, so callers must wait for the matching presenter callback. The user-specific
 * calls read the static MyConfig.userName (and MyConfig.headicon for comments) at the moment of
 * the call. The collect, uncollect and comment calls read the reply as plain text and decide
 * success by looking for SUCCESS anywhere in it.
 */
package com.ixnevex.cloud.webtv.yunshang.news.video;

import android.util.Log;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonNormalNews;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class VideoNewsModel implements VideoNewsContract.VideoNewsModel {

    /**
     * Receives every result; it is only assigned in the constructor and is used from the
     * callbacks.
     */
    private VideoNewsPresenter mPresenter;

    public VideoNewsModel(VideoNewsPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getDetail(String itemId) {
        // The reply is parsed into JsonNormalNews: code 200 passes its data straight to setDetail,
        // 202 maps to error 2, and any other code maps to error 1.
        OkHttpUtils
                .get()
                .url("http://conf.example/App_Config/news/commonNews")
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("userName", MyConfig.userName)
                .addParams("siteId", "185")
                .addParams("newsId", itemId)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonNormalNews>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Cancelled requests produce no presenter call; any other failure reports
                        // error 0.
                        if(!call.isCanceled()) {
                            // The null check keeps Log.e from being handed a null message.
                            Log.e("error_http", e.getMessage() == null ? "null" : e.getMessage());
                            mPresenter.setError(0, "网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonNormalNews response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.setDetail(response.getData());
                        }else if(response.getCode() == 202) {
                            mPresenter.setError(2, "暂无任何内容！");
                        }else {
                            mPresenter.setError(1, "解析出错，加载失败！");
                        }
                    }
                });
    }

    @Override
    public void collect(String itemId) {
        // Asks the endpoint in MyConfig.HttpCodeUrl to run collectArticle for this article and the
        // current MyConfig.userName; the reply is handled as a raw string, not JSON.
        OkHttpUtils
                .get()
                .url(MyConfig.HttpCodeUrl)
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("method", "collectArticle")
                .addParams("userName", MyConfig.userName)
                .addParams("siteId", String.valueOf(185))
                .addParams("articleID", itemId)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Unlike getDetail, a cancelled collect request is not silent: it calls
                        // cancelCollect on the presenter, while any other failure calls
                        // collectError.
                        if(!call.isCanceled()) {
                            Log.i("@@收藏出错", e.getMessage() == null ? "空" : e.getMessage());
                            mPresenter.collectError("网络异常，请稍后重试！");
                        }else {
                            mPresenter.cancelCollect();
                        }
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("@@收藏", response);
                        // This is a substring test, so a reply such as {"status":"SUCCESS"} counts
                        // as success, and any text without SUCCESS counts as a failure.
                        if(response.contains("SUCCESS")) {
                            mPresenter.collectSuccess("成功收藏");
                        }else {
                            mPresenter.collectError("收藏失败，请稍后重试！");
                        }
                    }
                });
    }

    @Override
    public void cancelCollect(String itemId) {
        // This sends the same request as collect, but with method deleteCollectArticle; its
        // results go to the cancelCollect presenter callbacks instead of the collect ones.
        OkHttpUtils
                .get()
                .url(MyConfig.HttpCodeUrl)
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("method", "deleteCollectArticle")
                .addParams("userName", MyConfig.userName)
                .addParams("siteId", String.valueOf(185))
                .addParams("articleID", itemId)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled request calls presenter.cancelCollect, the same callback the
                        // collect path uses when it is cancelled.
                        if(!call.isCanceled()) {
                            Log.i("@@取消收藏出错", e.getMessage() == null ? "空" : e.getMessage());
                            mPresenter.cancelCollectError("网络异常，请稍后重试!");
                        }else {
                            mPresenter.cancelCollect();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("@@取消收藏", response);
                        if(response.contains("SUCCESS")) {
                            mPresenter.cancelCollectSuccess();
                        }else {
                            mPresenter.cancelCollectError("取消失败，请稍后重试！");
                        }
                    }
                });
    }

    @Override
    public void sendComment(String title, String catalogId, String type, String articleId, String commentUser, String content) {
        // This is a POST rather than a GET, so the parameters travel in the form body; the comment
        // is attributed to commentUser, with the avatar taken from MyConfig.headicon.
        OkHttpUtils
                .post()
                .url(MyConfig.HttpCodeUrl)
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("method", "addComment")
                .addParams("siteId", String.valueOf(185))
                .addParams("Title", content)
                .addParams("catalogId", catalogId)
                .addParams("catalogType", type)
                .addParams("articleId", articleId)
                .addParams("commentUser", commentUser)
                .addParams("content", content)
                .addParams("ip", "127.0.0.1")
                .addParams("logo", MyConfig.headicon)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled post is dropped silently; any other failure goes to
                        // sendError.
                        if(!call.isCanceled()) {
                            Log.e("error_sendmsg", e.getMessage() == null ? "null" : e.getMessage());
                            mPresenter.sendError("网络异常，跟帖失败，请稍后重试!");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A reply containing SUCCESS is reported with a message saying the comment
                        // awaits review, so success here means accepted, not yet shown.
                        if(response.contains("SUCCESS")) {
                            mPresenter.sendSuccess("跟帖成功，等待审核!");
                        }else {
                            mPresenter.sendError("跟帖失败，请稍后重试!");
                        }
                    }
                });
    }

    @Override
    public void count(String itemId) {
        // This view counter never touches the presenter, so its results only reach the log.
        OkHttpUtils
                .get()
                .url("http://conf.example/App_Config/news/NewsCount")
                .addParams("newsId", itemId)
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("siteId", String.valueOf(185))
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if(!call.isCanceled()) {
                            Log.e("error_count", e.getMessage() == null ? "null" : e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Only a null body counts as a failure here; any non-null text is logged
                        // as a successful count.
                        if(response == null) {
                            Log.e("error_count", "新闻点击数返回为空！");
                        }else {
                            Log.i("success_count", "点击数统计成功！");
                        }
                    }
                });
    }
}
