/*
 * Fetches the sub-section list of a section for the government list screen and hands the result to
 * GovernmentListPresenter, which the model keeps from construction. The request runs
 * asynchronously through OkHttpUtils, and the body is parsed into JsonUnion. The callback then
 * maps each outcome onto either setDatas or setError. The first argument of setError separates a
 * network failure (0), an unexpected server code (1) and no content (2).
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.government;

import android.util.Log;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonUnion;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class GovernmentListModel implements GovernmentListContract.GovernmentListModel {

    /**
     * Presenter that receives every result. It is set once in the constructor and never replaced.
     */
    private GovernmentListPresenter mPresenter;

    public GovernmentListModel(GovernmentListPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void getDatas(String sectionId) {
        // GovernmentDetailModel.getMiddle requests this same path with type "1". Here type is
        // fixed at "0", and sectionId goes into the "setions" parameter.
        OkHttpUtils.get().url("http://conf.portal.example/App_Config/news/subSection")
                .addParams("siteId", "185")
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("type", "0")
                .addParams("setions", sectionId)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonUnion>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Skipping cancelled calls keeps a request cancelled through its context
                        // tag from showing a network error.
                        if (!call.isCanceled()) {
                            Log.e("error_http", "" + e.getMessage());
                            mPresenter.setError(0, "网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonUnion response, int id) {
                        if (response.getCode() == 200) {
                            // A 200 response with a null or empty list is treated the same as code
                            // 202: error kind 2, no content.
                            if (response.getData() != null && response.getData().size() > 0) {
                                mPresenter.setDatas(response.getData());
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
}
