/*
 * Drives the offline-campaign screen by calling the endpoint at MyConfig.HttpCodeUrl directly and
 * passing each outcome to the view it was built with. Each request names a server method (activity
 * details, comment list, albums, saving a comment, counting a visit) and sends site id 185. The
 * abstract inner callbacks read the body once and map it to typed results with Gson. start calls
 * the view's init, and the other calls are independent of each other: each reports to its own
 * success and error hooks on the view, except the visit counter, which only logs.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.offlinecampaign;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.CampaignCommentBean;
import com.ixnevex.cloud.webtv.yunshang.entity.OffLineCampaignAlbumsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.OffLineCampaignDetailBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class OffLineCampaignPresenter implements OffLineCampaignContract.OffLineCampaignPresenter {
    /**
     * Set once in the constructor and read by every callback; the presenter keeps no other state.
     */
    private OffLineCampaignContract.OffLineCampaignView offLineCampaignView;

    public OffLineCampaignPresenter(OffLineCampaignContract.OffLineCampaignView offLineCampaignView) {
        this.offLineCampaignView = offLineCampaignView;
    }


    @Override
    public void start() {
        offLineCampaignView.init();
    }

    @Override
    public void detailHttpInvoke(String id) {
        // Sends MyConfig.userName with the activity id, read at the moment the request is built.
        OkHttpUtils.get().url(MyConfig.HttpCodeUrl)
                .addParams("method", "getActivityDetails")
                .addParams("SiteID", String.valueOf(185))
                .addParams("ActivityID", id)
                .addParams("UserName", MyConfig.userName)
                .build()
                .execute(new OffLineCampaignPresenter.OffLineCampaignDetailCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed call logs its message, or a placeholder when the message is
                        // null, then shows the error state; a null parse result shows the empty
                        // state instead.
                        offLineCampaignView.showLog(e.getMessage() == null ? "空" : e.getMessage());
                        offLineCampaignView.showError();

                    }

                    @Override
                    public void onResponse(OffLineCampaignDetailBean response, int id) {
                        if (response == null) {
                            offLineCampaignView.showEmpty();
                        } else {
                            Log.i("@@@@线下报名活动", response.toString());
                            offLineCampaignView.showSuccess(response);
                        }
                    }
                });

    }

    @Override
    public void commentHttpInvoke(String activityId, String page, String commentId, String type) {
        // page and type are passed through unchanged as strings, and commentId is sent as
        // commentObjID.
        OkHttpUtils.get().url(MyConfig.HttpCodeUrl)
                .addParams("method", "getCommentList")
                .addParams("SiteID", String.valueOf(185))
                .addParams("activityID", activityId)
                .addParams("page", page)
                .addParams("commentObjID", commentId)
                .addParams("type", type)
                .build()
                .execute(new OffLineCampaignPresenter.OffLineCampaignCommentCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("***********", e.getMessage() == null ? "空" : e.getMessage());
                        offLineCampaignView.showCommentError();

                    }

                    @Override
                    public void onResponse(List<CampaignCommentBean> response, int id) {
                        // Unlike the detail request, a null or empty comment list is treated as an
                        // error, because the view has no separate empty state for comments.
                        if (response != null && response.size() > 0) {
                            offLineCampaignView.showCommentSuccess(response);
                        } else {
                            offLineCampaignView.showCommentError();
                        }
                    }
                });
    }

    /**
     * Maps the body to a list of CampaignCommentBean through a TypeToken, since a plain class
     * literal cannot carry the element type; the raw body is logged first.
     */
    public abstract class OffLineCampaignCommentCallback extends Callback<List<CampaignCommentBean>> {

        @Override
        public List<CampaignCommentBean> parseNetworkResponse(Response response, int id) throws Exception {
            String result = response.body().string();
            Log.i("@@@@活动评论", result);
            Type type = new TypeToken<ArrayList<CampaignCommentBean>>() {
            }.getType();
            return new Gson().fromJson(result, type);
        }
    }

    @Override
    public void albumsHttpInvoke(String id) {
        OkHttpUtils.get().url(MyConfig.HttpCodeUrl)
                .addParams("method", "getActivityAlbums")
                .addParams("SiteID", String.valueOf(185))
                .addParams("ActivityID", id)
                .build()
                .execute(new OffLineCampaignPresenter.OffLineCampaignAlbumsCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("OffLineDetailAlbums", e.getMessage() == null ? "空" : "" + e.getMessage());
                        offLineCampaignView.showAlbumsError();
                    }

                    @Override
                    public void onResponse(List<OffLineCampaignAlbumsBean> response, int id) {
                        // Albums follow the same rule as comments: a null list and an empty list
                        // both go to showAlbumsError.
                        if (response != null && response.size() > 0) {
                            offLineCampaignView.showAlbums(response);
                        } else {
                            offLineCampaignView.showAlbumsError();
                        }
                    }
                });

    }

    /**
     * Parses album entries the same way the comment callback parses comments, without logging the
     * body.
     */
    public abstract class OffLineCampaignAlbumsCallBack extends Callback<List<OffLineCampaignAlbumsBean>> {

        @Override
        public List<OffLineCampaignAlbumsBean> parseNetworkResponse(Response response, int id) throws Exception {
            String result = response.body().string();
            Type type = new TypeToken<ArrayList<OffLineCampaignAlbumsBean>>() {
            }.getType();
            return new Gson().fromJson(result, type);
        }
    }


    @Override
    public void sendComment(String username, String comment, String activityId, String type) {
        // Sent as a POST. The activity id fills both activityID and commentObjID, so the comment
        // is attached to the activity itself, and MyConfig.headicon is sent as logo.
        OkHttpUtils.post().url(MyConfig.HttpCodeUrl)
                .addParams("method", "saveActivityComment")
                .addParams("userName", username)
                .addParams("SiteID", String.valueOf(185))
                .addParams("comment", comment)
                .addParams("activityID", activityId)
                .addParams("type", type)
                .addParams("commentObjID", activityId)
                .addParams("logo", MyConfig.headicon)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.i("@@activityComment", e.getMessage() == null ? "空" : e.getMessage());
                offLineCampaignView.sendCommentError();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("@@@@线下活动讨论", response);
                // Success is judged only by the raw body containing the text SUCCESS anywhere; the
                // body is not parsed as JSON.
                if (response.contains("SUCCESS")) {
                    offLineCampaignView.sendCommentSuccess();
                } else {
                    offLineCampaignView.sendCommentError();
                }
            }
        });
    }


    @Override
    public void scanActivity(String id) {
        // Reports a view of the activity to the server. Both outcomes are only logged and the view
        // is never notified. The site parameter in this request is spelled siteId.
        OkHttpUtils.get().url(MyConfig.HttpCodeUrl)
                .addParams("method", "getActivityCatalog")
                .addParams("ActivityID", id)
                .addParams("siteId", String.valueOf(185))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("@@@@线下活动访问计数出错", e.getMessage() == null ? "空" : e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("@@@@线下活动", response);
                    }
                });
    }

    /**
     * Parses a single OffLineCampaignDetailBean object rather than a list, so a plain class
     * literal is enough for Gson; the raw body is logged first.
     */
    public abstract class OffLineCampaignDetailCallBack extends Callback<OffLineCampaignDetailBean> {

        @Override
        public OffLineCampaignDetailBean parseNetworkResponse(Response response, int id) throws Exception {
            String result = response.body().string();
            Log.i("@@@@@线下活动详情", result);
            return new Gson().fromJson(result, OffLineCampaignDetailBean.class);
        }
    }
}
