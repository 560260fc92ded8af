/*
 * Fetches a channel's sub-section list with one asynchronous GET and reports the outcome to the
 * presenter passed to the constructor. The body is parsed into JsonUnion by a GenericsCallback,
 * and the request is tagged with the shared context from ContextUtilts. Every outcome except a
 * cancelled call ends in exactly one presenter call: setData for a non-empty list, or setError
 * with code 0 for a network failure, 2 for no content and 1 for any other server code.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town2;

import android.util.Log;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonUnion;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class Town2ListModel implements Town2ListContract.Town2ListModel {

    /**
     * Receives every result from the callbacks; it is only assigned in the constructor.
     */
    private Town2ListPresenter mPresenter;

    public Town2ListModel(Town2ListPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getData(String channelId) {
        // The channelId argument is sent under the parameter name setions; the tag groups this
        // request with others made under the same context.
        OkHttpUtils
                .get()
                .url("http://conf.example/App_Config/news/subSection")
                .addParams("siteId", "185")
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("type", "1")
                .addParams("setions", channelId)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonUnion>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled call is ignored, so the presenter hears nothing when the
                        // request was cancelled.
                        if(!call.isCanceled()) {
                            // Appending an empty string turns a null message into the text null,
                            // so Log.e never receives null.
                            Log.e("error_http", e.getMessage() + "");
                            mPresenter.setError(0, "网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonUnion response, int id) {
                        if(response.getCode() == 200) {
                            // A 200 reply with a null or empty list is handled the same as code
                            // 202, giving error code 2.
                            if(response.getData() != null && response.getData().size() > 0) {
                                mPresenter.setData(response.getData());
                            }else {
                                mPresenter.setError(2, "暂无任何内容！");
                            }
                        }else if(response.getCode() == 202) {
                            //数据为空
                            mPresenter.setError(2, "暂无任何内容！");
                        }else {
                            // Any other code, for example 500, is reported as error code 1.
                            mPresenter.setError(1, "解析出错，加载失败！");
                        }
                    }
                });
    }
}
