/*
 * Declares both sides of the circle user-centre screen: the model sends requests about a target
 * user, and the view receives each result or error.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.usercenter;

import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleUCenterBean;

import java.util.List;

public interface CircleUserContract {
    interface CircleUserView {
        void getSuccess(CircleUCenterBean data);

        void getError(int code, String msg);

        void setMoreInfo(List<CircleHomeBean> data);

        void followSuccess(String msg);

        void followError(String msg);

        void unFollowSuccess(String msg);

        void unFollowError(String msg);

        void blockSuccess(String msg);

        void blockError(String msg);

        void unBlockSuceess(String msg);

        void unBlockError(String msg);

        void checkResult(int code, String msg);
    }

    /**
     * Every request returns void, so any outcome reaches the screen through the view callbacks
     * above, never as a return value.
     */
    interface CircleUserModel {
        void getCenterInfo(String username, String dstUsername, String lastId);

        void getMoreInfo(String username, String dstUsername, String lastId);

        void doFollow(String dstUserName);

        void undoFollow(String dstUserName);

        void doBlock(String dstUsername);

        void undoBlock(String dstUsername);

        void checkShield(String dstUsername);
    }
}
