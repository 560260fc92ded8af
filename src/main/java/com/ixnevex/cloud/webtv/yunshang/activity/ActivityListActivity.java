/*
 * Shows the activity list. BaseListActivity builds the shared list layout first; then the
 * presenter is created and asked for data, and setData writes each item's title into the list.
 */
package com.ixnevex.cloud.webtv.yunshang.activity;

import android.os.Bundle;

import com.ixnevex.cloud.webtv.yunshang.base.BaseListActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.ActivityListBean;
import com.ixnevex.cloud.webtv.yunshang.utils.ListUtils;

import java.util.List;

public class ActivityListActivity extends BaseListActivity implements ActivityListContract.ActivityListView {
    private ActivityListPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first because it sets the layout and fills the list field that
        // setData writes into.
        super.onCreate(savedInstanceState);
        mPresenter = new ActivityListPresenter(this);
        mPresenter.getDataList();
    }

    @Override
    public void setData(List<ActivityListBean> data) {
        ListUtils.show(list, data, false, ActivityListBean::getTitle);
    }
}
