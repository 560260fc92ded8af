/*
 * Lists the union bodies of one section by name, using the section id from the launching intent.
 * It works the same way as GovernmentListActivity but goes through its own presenter and model.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.special;

import android.os.Bundle;

import com.ixnevex.cloud.webtv.yunshang.base.BaseListActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.UnionBean;
import com.ixnevex.cloud.webtv.yunshang.utils.ListUtils;

import java.util.List;

public class SpecialListActivity extends BaseListActivity implements SpecialListContract.SpecialView {
    private SpecialListPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new SpecialListPresenter(this);
        mPresenter.getDatas(getIntent().getStringExtra("sectionId"));
    }

    @Override
    public void setDatas(List<UnionBean> data) {
        // false replaces the rows, so each reply shows only the latest list, not a growing one.
        ListUtils.show(list, data, false, UnionBean::getName);
    }
}
