/*
 * Fetches the activity list for the presenter passed to the constructor. getDataList sends one GET
 * to MyConfig.HttpCodeUrl with method getActivityList and SiteID 185. The private callback turns
 * the body into a list of ActivityListBean with Gson, and either that list or an error code with a
 * message goes back to the presenter.
 */
package com.ixnevex.cloud.webtv.yunshang.activity;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.ActivityListBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ActivityListModel implements ActivityListContract.ActivityListModel {
    /**
     * Site id sent as the SiteID query parameter, held as the string "185".
     */
    private static final String SITEID = 185 + "";
    private ActivityListPresenter mPresenter;

    public ActivityListModel (ActivityListPresenter presenter){
        this.mPresenter = presenter;
    }

    @Override
    public void getDataList() {
        OkHttpUtils.get().url(MyConfig.HttpCodeUrl)
                .addParams("method","getActivityList")
                .addParams("SiteID",SITEID)
                .build()
                .execute(new ActivityListCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_activitylist", "" + e.getMessage());
                        // Code 1 marks a failed request; code 0 below marks a response that parsed
                        // to no list.
                        mPresenter.setError(1,"网络异常，请稍后重试！");
                    }

                    @Override
                    public void onResponse(List<ActivityListBean> response, int id) {
                        // Gson yields null for an empty body, which goes to setError; a JSON empty
                        // array instead arrives as an empty list and is passed to setData.
                        if (response == null) {
                            mPresenter.setError(0,"暂无任何活动，敬请期待！");
                        }else {
                            mPresenter.setData(response);
                        }
                    }
                });

    }

    /**
     * Supplies only the parsing step; the anonymous subclass in getDataList adds onError and
     * onResponse.
     */
    private abstract class ActivityListCallBack extends Callback<List<ActivityListBean>> {

        @Override
        public List<ActivityListBean> parseNetworkResponse(Response response, int id) throws Exception {
            String result = response.body().string();
            Type type = new TypeToken<ArrayList<ActivityListBean>>() {
            }.getType();
            return new Gson().fromJson(result, type);
        }
    }
}
