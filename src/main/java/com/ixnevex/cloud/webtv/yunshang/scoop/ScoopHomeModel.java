/*
 * Loads the two data sets of the scoop home screen, the topic list and a page of posts, each with
 * one asynchronous GET whose body a JsonGenericsSerializator-backed callback parses. Results go
 * only to the presenter given to the constructor: topics through setTopic or setError, posts
 * through setDatas or setDataError, and the integer codes tell the presenter which case occurred.
 * Paging is driven by brokeId, where "0" requests the first page and any other value is treated as
 * a load-more. Unlike the other models, these requests carry no tag.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop;

import android.util.Log;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonScoopList;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonScoopTopic;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

import okhttp3.Call;

public class ScoopHomeModel implements ScoopHomeContract.ScoopHomeModel {

    private ScoopHomePresenter mPresenter;

    public ScoopHomeModel(ScoopHomePresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getTopic(final boolean isFirst) {
        //获取话题
        OkHttpUtils
                .get()
                .url("http://livenewsapi.example/plate/list")
                .addParams("siteId", "185")
                .build()
                .execute(new GenericsCallback<JsonScoopTopic>(new JsonGenericsSerializator()) {
                    // isFirst chooses code 0 for the first load and code 1 otherwise; the
                    // exception message is logged with null turned into text.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_http", e.getMessage() + "");
                        if(isFirst) {
                            mPresenter.setError(0, "网络异常，加载失败！");
                        }else {
                            mPresenter.setError(1, "网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonScoopTopic response, int id) {
                        // Error codes: 2 for a 200 reply with a null or empty list, 3 for 202, and
                        // 4 or 5 for any other code, depending on isFirst.
                        if(response.getCode() == 200) {
                            if(response.getData() != null && response.getData().size() > 0) {
                                mPresenter.setTopic(response.getData());
                            }else {
                                mPresenter.setError(2, "暂无任何内容！");
                            }
                        }else if(response.getCode() == 202){
                            mPresenter.setError(3, "暂无任何内容话题！");
                        }else {
                            if(isFirst) {
                                mPresenter.setError(4, "解析出错，加载失败！");
                            }else {
                                mPresenter.setError(5, "解析出错，加载失败！");
                            }
                        }
                    }
                });
    }

    @Override
    public void getDatas(String uid, String plateId, final String brokeId) {
        //获取数据
        final boolean isMoreLoad;
        // A brokeId of "0" marks an initial load; any other value, for example "57", is a
        // load-more, and this flag changes which code and message the presenter gets.
        if("0".equals(brokeId)) {
            isMoreLoad = false;
        }else {
            isMoreLoad = true;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("userName", uid);
        // A plateId of "-1" leaves the parameter out of the query entirely; for example, plateId
        // "3" sends plateId=3.
        if(!"-1".equals(plateId)) {
            params.put("plateId", plateId);
        }
        params.put("brokeId", brokeId);
        params.put("siteId", "185");
        OkHttpUtils
                .get()
                .url("http://livenewsapi.example/broke/list")
                .params(params)
                .build()
                .execute(new GenericsCallback<JsonScoopList>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_http", e.getMessage() + "");
                        // Load-more network errors get code 0 and first-page errors get code 1,
                        // the reverse of getTopic's isFirst order.
                        if(isMoreLoad) {
                            mPresenter.setDataError(0, "网络异常，加载失败！");
                        }else {
                            mPresenter.setDataError(1, "网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonScoopList response, int id) {
                        // isMoreLoad is passed to setDatas along with a non-empty list.
                        if(response.getCode() == 200) {
                            if(response.getData() != null && response.getData().size() > 0) {
                                mPresenter.setDatas(response.getData(), isMoreLoad);
                            }else {
                                // An empty list and a 202 reply lead to the same outcome: code 2
                                // with "no more" while paging, code 3 on the first page.
                                if(isMoreLoad) {
                                    mPresenter.setDataError(2, "no more");
                                }else {
                                    mPresenter.setDataError(3, "暂无任何相关内容！");
                                }
                            }
                        }else if(response.getCode() == 202){
                            if(isMoreLoad) {
                                mPresenter.setDataError(2, "no more");
                            }else {
                                mPresenter.setDataError(3, "暂无任何相关内容！");
                            }
                        }else {
                            // For any other server code, loading more gives code 4 and a first
                            // page gives code 5.
                            if(isMoreLoad) {
                                mPresenter.setDataError(4, "加载失败！");
                            }else {
                                mPresenter.setDataError(5, "加载失败！");
                            }
                        }
                    }
                });
    }
}
