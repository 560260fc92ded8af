/*
 * Declares the sign-up screen's three layers. The view receives form, token, upload, check and
 * sign-up outcomes, and can report the apply view's id. The presenter carries both the requests
 * the screen makes and the callbacks its model reports. The model issues the network calls: form
 * views, upload token, final answers as string parameters, and the sign-up check.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.signup;

import com.ixnevex.cloud.webtv.yunshang.entity.ActivityViewBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ActivityViewOptionBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PlayerResultBean;
import com.ixnevex.cloud.webtv.yunshang.entity.QiniuTokenBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UploadBean;

import java.util.HashMap;
import java.util.List;

public interface SignUpActContract {
    interface SignUpActView {
        void onError(String msg);

        void onEmpty();

        void onSuccess(List<ActivityViewBean> data);

        void getTokenSuccess(QiniuTokenBean token);

        void getTokenError();

        void uplaodError(String msg);

        void signSuccess();

        void checkError(String msg);

        void checkSuccess();

        int getApplyViewId();
    }

    interface SignUpActPresenter {
        void onError(int code, String message);

        void onSuccess(List<ActivityViewBean> data);

        void getActViews(int mActId);

        /**
         * The activity calls both with the same checked labels: getOptionStr builds the answer
         * text, and getOptioinIds uses the view's options to produce ids.
         */
        String getOptionStr(List<String> checks);

        String getOptioinIds(List<String> checks, List<ActivityViewOptionBean> viewOptions);

        void getTokenSuccess(QiniuTokenBean token);

        void getToken();

        /**
         * Receives the answers, the uploaded file records and the activity id once every picked
         * file has an address, or at once when none was picked.
         */
        void combinationData(List<PlayerResultBean> results, List<UploadBean> files, int actId);

        void getTokenError();

        void uplodError(String msg);

        void signSuccess();

        void checkSign(String actId);

        void checkError(String msg);

        void checkSuccess();
    }

    interface SignUpActModel {
        void getActView(int actId);

        void getQiuniuToken();

        void uploadData(HashMap<String, String> params);

        void checkSign(String actId);
    }
}
