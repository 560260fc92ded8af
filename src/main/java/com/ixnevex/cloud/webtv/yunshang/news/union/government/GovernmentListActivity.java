/*
 * Lists the union bodies of one section by name. The section id comes from the launching intent
 * and is passed to the presenter, whose model answers through setDatas.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.government;

import android.os.Bundle;

import com.ixnevex.cloud.webtv.yunshang.base.BaseListActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.UnionBean;
import com.ixnevex.cloud.webtv.yunshang.utils.ListUtils;

import java.util.List;

public class GovernmentListActivity extends BaseListActivity implements GovernmentListContract.GovernmentListView {
    private GovernmentListPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new GovernmentListPresenter(this);
        mPresenter.getDatas(getIntent().getStringExtra("sectionId"));
    }

    @Override
    public void setDatas(List<UnionBean> data) {
        // The list field comes from BaseListActivity. Passing false replaces any rows already
        // shown, so each reply redraws the whole list.
        ListUtils.show(list, data, false, UnionBean::getName);
    }
}
