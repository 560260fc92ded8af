/*
 * Loads the blocks of a government detail screen: a top carousel, a middle sub-section list, a
 * bottom recommended list and a meeting-room entry. Each block comes from its own independent
 * asynchronous GET and is reported to GovernmentDetailPresenter. The four methods share only the
 * presenter and can be called in any order. Their callbacks arrive separately, so the presenter
 * sees results in any completion order and may see some blocks fail while others succeed.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.government.detail;

import android.util.Log;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonMeetingRoom;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonNotGather;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonUnion;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonUnionRec;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class GovernmentDetailModel implements GovernmentDetailContract.GovernmentDetailModel {

    private GovernmentDetailPresenter mPresenter;

    public GovernmentDetailModel(GovernmentDetailPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void getTop(String sections) {
        // The sections value is sent under "sections", and the result is parsed as JsonNotGather.
        OkHttpUtils.get().url("http://conf.portal.example/App_Config/app/sectionsTop")
                .addParams("siteId", "185")//站点ID
                .addParams("tagName", ChannelConfig.SITE_NAME)//站点名称
                .addParams("sections", sections)//栏目ID
                .tag(ContextUtilts.getInstance().getmContext())
                .build().execute(new GenericsCallback<JsonNotGather>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (!call.isCanceled()) {
                    Log.e("error_http", "" + e.getMessage());
                    mPresenter.setTopError("网络异常，加载轮播失败！");
                }
            }

            @Override
            public void onResponse(JsonNotGather response, int id) {
                // The response code is not checked here. Any non-empty data list is shown, and a
                // null or empty list gives the fixed "error or no data!" message.
                if (response.getData() != null && response.getData().size() > 0) {
                    mPresenter.setTop(response.getData());
                } else {
                    mPresenter.setTopError("error or no data!");
                }
            }
        });
    }

    @Override
    public void getMiddle(String sections) {
        // This is the same request as GovernmentListModel.getDatas except that type is "1". The
        // result goes to setMiddle instead of setDatas, while errors still go to the general
        // setError.
        OkHttpUtils.get().url("http://conf.portal.example/App_Config/news/subSection")
                .addParams("siteId", "185")
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("type", "1")
                .addParams("setions", sections)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonUnion>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            Log.e("error_http", "" + e.getMessage());
                            mPresenter.setError(0, "网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonUnion response, int id) {
                        // The error kinds match the list screens: 2 for code 202 or an empty list,
                        // 1 for any other code, and 0 (in onError) for a network failure.
                        if (response.getCode() == 200) {
                            if (response.getData() != null && response.getData().size() > 0) {
                                mPresenter.setMiddle(response.getData());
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

    @Override
    public void getBottom(String sections) {
        // The section id is sent under "catalogID" here, not "sections".
        OkHttpUtils.get().url("http://conf.portal.example/App_Config/app/town")
                .addParams("siteId", "185")//站点ID
                .addParams("tagName", ChannelConfig.SITE_NAME)//站点名称
                .addParams("catalogID", sections)//栏目ID
                .tag(ContextUtilts.getInstance().getmContext())
                .build().execute(new GenericsCallback<JsonUnionRec>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (!call.isCanceled()) {
                    Log.e("error_http", "" + e.getMessage());
                    mPresenter.setBottomError(1, "网络异常，加载推荐内容失败！");
                }
            }

            @Override
            public void onResponse(JsonUnionRec response, int id) {
                // setBottomError gets 0 only for a 200 response whose list is null or empty.
                // Network failures and any non-200 code both give 1.
                if (response.getCode() == 200) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        mPresenter.setBottom(response.getData());
                    } else {
                        mPresenter.setBottomError(0, "error or no data!");
                    }
                } else {
                    mPresenter.setBottomError(1, "error or no data!");
                }
            }
        });
    }

    @Override
    public void getMeetingRoom(String catalogId) {
        // This request goes to a different host with only siteId and catalogId. It attaches no
        // tagName and no context tag.
        OkHttpUtils.get().url("http://live.portal.example/metting/street")
                .addParams("siteId", "185")//站点ID
                .addParams("catalogId", catalogId)
                .build().execute(new GenericsCallback<JsonMeetingRoom>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // There is no cancellation check here, unlike the other handlers, so every
                // failure, cancelled or not, calls getMeetingError.
                Log.e("error_http", "" + e.getMessage());
                mPresenter.getMeetingError();
            }

            @Override
            public void onResponse(JsonMeetingRoom response, int id) {
                // Success needs both code 200 and non-null data. Every other case takes the same
                // getMeetingError path as a network failure.
                if (response.getCode() == 200 && response.getData() != null) {
                    mPresenter.getMeetingSuccess(response.getData());
                } else {
                    mPresenter.getMeetingError();
                }
            }
        });
    }
}
