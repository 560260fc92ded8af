/*
 * Mediates between the sign-up view and a SignUpActModel that it creates itself. View requests
 * such as getActViews, getToken and checkSign are forwarded to the model, and the model's results
 * come back through this class's callbacks to the matching view methods. Beyond forwarding, it
 * turns checked option names into comma-separated strings. It also builds the sign-up form
 * parameters from the answered fields and the uploaded files, serializing them to JSON with one
 * shared Gson instance.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.signup;

import android.util.Log;

import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.ActivityViewBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ActivityViewOptionBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PlayerResultBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PlayerResultWorkBean;
import com.ixnevex.cloud.webtv.yunshang.entity.QiniuTokenBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UploadBean;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SignUpActPresenter implements SignUpActContract.SignUpActPresenter {
    private final SignUpActContract.SignUpActView view;
    private final SignUpActModel model;
    Gson gson = new Gson();

    SignUpActPresenter(SignUpActContract.SignUpActView view) {
        this.view = view;
        this.model = new SignUpActModel(this);
    }


    @Override
    public void onError(int code, String message) {
        // The error code from the model is dropped, and the view receives only the message.
        view.onError(message);
    }

    @Override
    public void onSuccess(List<ActivityViewBean> data) {
        // Only a non-null empty list counts as empty; null is handed to view.onSuccess like any
        // other list.
        if (data != null && data.size() == 0)
            view.onEmpty();
        else
            view.onSuccess(data);
    }

    @Override
    public void getActViews(int mActId) {
        model.getActView(mActId);
    }

    @Override
    public String getOptionStr(List<String> checks) {
        StringBuffer builder = new StringBuffer();
        // Every entry gets a trailing comma, so [Red, Blue] gives "Red,Blue,", and an empty list
        // gives an empty string.
        for (int i = 0; i < checks.size(); i++) {
            builder.append(checks.get(i) + ",");
        }
        return builder.toString();
    }

    @Override
    public String getOptioinIds(List<String> checks, List<ActivityViewOptionBean> viewOptions) {
        StringBuffer builder = new StringBuffer();
        // Ids come out in the order of viewOptions, not of checks: options (3, Red) and (5, Blue)
        // with checks [Blue, Red] give "3,5,". A name repeated in checks adds its id twice.
        for (ActivityViewOptionBean option : viewOptions) {
            for (String s : checks) {
                if (s.equals(option.getOptionName())) {
                    builder.append(option.getId() + ",");
                }
            }
        }
        return builder.toString();
    }

    @Override
    public void getTokenSuccess(QiniuTokenBean token) {
        view.getTokenSuccess(token);
    }

    @Override
    public void getToken() {
        model.getQiuniuToken();
    }

    @Override
    public void combinationData(List<PlayerResultBean> results, List<UploadBean> files, int actId) {
        // Adds the file answers to the caller's results list in place, so that list grows by one
        // for each type 1 file.
        HashMap<String, String> params = new HashMap<>();
        Log.e("combinationData11", "" + results.size());
        List<PlayerResultWorkBean> workBeans = new ArrayList<>();
        PlayerResultWorkBean videoResultWorkBean = new PlayerResultWorkBean();
        for (int i = 0; i < files.size(); i++) {
            UploadBean uploadBean = files.get(i);
            switch (uploadBean.getType()) {
                case 1: {
                    PlayerResultBean playerResultBean = new PlayerResultBean();
                    playerResultBean.setResultText(uploadBean.getUrl());
                    playerResultBean.setType("file");
                    playerResultBean.setViewId(uploadBean.getViewId());
                    playerResultBean.setViewText(uploadBean.getViewText());
                    // A file whose view id equals view.getApplyViewId() gets isShow 2.
                    if (view.getApplyViewId() == uploadBean.getViewId())
                        playerResultBean.setIsShow(2);
                    results.add(playerResultBean);
                }
                break;
                case 2: {
                    // Each type 2 file becomes its own work entry with type "0", kept in file
                    // order.
                    PlayerResultWorkBean playerResultWorkBean = new PlayerResultWorkBean();
                    playerResultWorkBean.setUrl(uploadBean.getUrl());
                    playerResultWorkBean.setType("0");
                    workBeans.add(playerResultWorkBean);
                }
                break;
                case 3: {
                    // Types 3 and 4 both fill the single shared video work, so a later file of the
                    // same type overwrites an earlier one.
                    videoResultWorkBean.setType("1");
                    videoResultWorkBean.setUrl(uploadBean.getUrl());
                }
                break;
                case 4:
                    videoResultWorkBean.setVideoCover(uploadBean.getUrl());
                    break;
                case 5: {
                    params.put("applyUrl", uploadBean.getUrl());
                }
                break;
            }
        }
        // The video work is added after all type 2 works, and only when a type 3 file gave it a
        // URL; a cover from a type 4 file alone is dropped.
        if (!StringUtils.isEmpty(videoResultWorkBean.getUrl())) {
            workBeans.add(videoResultWorkBean);
        }

        Log.e("combinationData22", "" + results.size());
        // The work and result lists are sent as JSON strings next to plain fields, and the user's
        // avatar, name and nickname are read from MyConfig at this point.
        params.put("playerWorkString", gson.toJson(workBeans));
        params.put("playerViewString", gson.toJson(results));
        params.put("actId", actId + "");
        params.put("siteId", 185 + "");
        //报名接口
        params.put("userAvatar", MyConfig.headicon);
        params.put("userName", MyConfig.userName);
        params.put("nickName", MyConfig.nickName);
        model.uploadData(params);
    }

    @Override
    public void getTokenError() {
        view.getTokenError();
    }

    @Override
    public void uplodError(String msg) {
        view.uplaodError(msg);
    }

    @Override
    public void signSuccess() {
        view.signSuccess();
    }

    @Override
    public void checkSign(String actId) {
        model.checkSign(actId);
    }

    @Override
    public void checkError(String msg) {
        view.checkError(msg);
    }

    @Override
    public void checkSuccess() {
        view.checkSuccess();
    }
}
