/*
 * Relays between the circle user-centre screen and its model. Request methods pass straight to the
 * model, and result methods, which the model calls back, pass straight to the view. The presenter
 * keeps no state and adds no checks, so arguments and results reach the other side unchanged. The
 * constructor stores the view before it creates the model, so a callback that arrives at once
 * still finds the view set.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.usercenter;

import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleUCenterBean;

import java.util.List;

public class CircleUserPresenter {
    private CircleUserContract.CircleUserView mView;
    private CircleUserModel mModel;

    public CircleUserPresenter(CircleUserContract.CircleUserView view) {
        this.mView = view;
        // The model is given this presenter, not the view, so every reply it sends comes back
        // through the forwarding methods below.
        this.mModel = new CircleUserModel(this);
    }

    public void getCenterInfo(String username, String dstUsername, String lastId) {
        mModel.getCenterInfo(username, dstUsername, lastId);
    }

    public void getMoreInfo(String username, String dstUsername, String lastId) {
        mModel.getMoreInfo(username, dstUsername, lastId);
    }

    public void doFollow(String dstUserName) {
        mModel.doFollow(dstUserName);
    }

    public void undoFollow(String dstUserName) {
        mModel.undoFollow(dstUserName);
    }

    public void doBlock(String dstUsername) {
        mModel.doBlock(dstUsername);
    }

    public void undoBlock(String dstUsername) {
        mModel.undoBlock(dstUsername);
    }

    public void checkShield(String dstUsername) {
        mModel.checkShield(dstUsername);
    }

    /**
     * From here on, each method is called back by the model and forwards one-to-one to the view
     * method of the same name.
     */
    public void getSuccess(CircleUCenterBean data) {
        mView.getSuccess(data);
    }

    public void getError(int code, String msg) {
        mView.getError(code, msg);
    }

    public void setMoreInfo(List<CircleHomeBean> data) {
        mView.setMoreInfo(data);
    }

    public void followSuccess(String msg) {
        mView.followSuccess(msg);
    }

    public void followError(String msg) {
        mView.followError(msg);
    }

    public void unFollowSuccess(String msg) {
        mView.unFollowSuccess(msg);
    }

    public void unFollowError(String msg) {
        mView.unFollowError(msg);
    }

    public void blockSuccess(String msg) {
        mView.blockSuccess(msg);
    }

    public void blockError(String msg) {
        mView.blockError(msg);
    }

    public void unBlockSuceess(String msg) {
        mView.unBlockSuceess(msg);
    }

    public void unBlockError(String msg) {
        mView.unBlockError(msg);
    }

    public void checkResult(int code, String msg) {
        mView.checkResult(code, msg);
    }
}
