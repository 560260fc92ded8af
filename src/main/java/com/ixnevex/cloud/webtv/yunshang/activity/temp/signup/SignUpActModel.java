/*
 * Makes the sign-up screen's four network calls against the act API and hands each result to the
 * presenter passed to the constructor. The calls load the activity's form views, fetch an upload
 * token, submit a sign-up, and check whether MyConfig.userName is already signed up.
 * GenericsCallback with JsonGenericsSerializator parses every response into a typed JSON wrapper,
 * and only code 200 counts as success. Every request is tagged with the shared context from
 * ContextUtilts, and failures of cancelled calls are not reported.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.signup;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonActivityView;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonQiniuToken;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

import okhttp3.Call;

public class SignUpActModel implements SignUpActContract.SignUpActModel {
    /**
     * Receives every outcome. The presenter constructs this model with itself, so the two are
     * created together.
     */
    private final SignUpActContract.SignUpActPresenter presenter;

    SignUpActModel(SignUpActContract.SignUpActPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getActView(int actId) {
        // The activity id is sent as a decimal string; for example, 42 becomes actId=42.
        OkHttpUtils.get().url("http://testactapi.example/act/playerView")
                .addParams("actId", String.valueOf(actId))
                .tag(ContextUtilts.getInstance().getmContext())
                .build().execute(new GenericsCallback<JsonActivityView>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Failures are reported to the presenter; a cancelled call is not.
                if (!call.isCanceled())
                    presenter.onError(1, ContextUtilts.getInstance().getmContext().getString(R.string.error_str));
            }

            @Override
            public void onResponse(JsonActivityView response, int id) {
                // Codes other than 200 are reported as error 2; error 1 above is a failed call.
                if (response.getCode() == 200) {
                    // Only the data list is passed on, and the presenter decides whether it counts
                    // as empty.
                    presenter.onSuccess(response.getData());
                } else {
                    presenter.onError(2, ContextUtilts.getInstance().getmContext().getString(R.string.error_str));
                }
            }
        });
    }


    @Override
    public void getQiuniuToken() {
        // Requests an upload token with siteId "185"; on success the whole QiniuTokenBean is
        // forwarded.
        OkHttpUtils.get()
                .url("http://testactapi.example/media/token")
                .addParams("siteId", "185")
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonQiniuToken>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled())
                            presenter.getTokenError();
                    }

                    @Override
                    public void onResponse(JsonQiniuToken response, int id) {
                        // Token failures carry no message: a failed call and a non-200 code both
                        // end in getTokenError.
                        if (response.getCode() == 200) {
                            presenter.getTokenSuccess(response.getData());
                        } else {
                            presenter.getTokenError();
                        }
                    }
                });
    }

    @Override
    public void uploadData(HashMap<String, String> params) {
        // The params map comes from the presenter's combinationData and is posted as form fields
        // exactly as given.
        OkHttpUtils.post()
                .url("http://testactapi.example/player/joinAct")
                .params(params)
                .tag(ContextUtilts.getInstance().getmContext())
                .build().execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (!call.isCanceled())
                    presenter.uplodError(ContextUtilts.getInstance().getmContext().getString(R.string.error_sign));
            }

            @Override
            public void onResponse(BaseBean response, int id) {
                if (response.getCode() == 200) {
                    presenter.signSuccess();
                } else {
                    // A non-200 reply forwards the server's own message, while a failed call uses
                    // the local error_sign string.
                    presenter.uplodError(response.getMessage());
                }
            }
        });

    }

    @Override
    public void checkSign(String actId) {
        // Asks whether the current user, read from MyConfig.userName when the request is built, is
        // signed up for actId.
        OkHttpUtils.post()
                .url("http://testactapi.example/player/isSign")
                .addParams("userName", MyConfig.userName)
                .addParams("actId", actId)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled())
                            presenter.checkError(ContextUtilts.getInstance().getmContext().getString(R.string.error_str));
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        // Code 200 reports success through checkSuccess; any other code passes the
                        // server message to checkError.
                        if (response.getCode() == 200) {
                            presenter.checkSuccess();
                        } else {
                            presenter.checkError(response.getMessage());
                        }
                    }
                });
    }
}
