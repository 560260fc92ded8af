/*
 * Lists the union bodies under a channel by name. It uses the "channelId" intent extra, not the
 * "sectionId" extra the other union lists use.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town2;

import android.os.Bundle;

import com.ixnevex.cloud.webtv.yunshang.base.BaseListActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.UnionBean;
import com.ixnevex.cloud.webtv.yunshang.utils.ListUtils;

import java.util.List;

public class Town2ListActivity extends BaseListActivity implements Town2ListContract.Town2ListView {
    private Town2ListPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new Town2ListPresenter(this);
        // A missing extra reaches the presenter as null.
        mPresenter.getData(getIntent().getStringExtra("channelId"));
    }

    @Override
    public void setData(List<UnionBean> data) {
        ListUtils.show(list, data, false, UnionBean::getName);
    }
}
