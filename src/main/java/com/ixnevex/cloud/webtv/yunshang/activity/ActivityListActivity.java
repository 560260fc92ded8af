package com.ixnevex.cloud.webtv.yunshang.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.ActivityListBean;
import com.ixnevex.cloud.webtv.yunshang.utils.ListUtils;

import java.util.List;

public class ActivityListActivity extends Activity implements ActivityListContract.ActivityListView {
    private ActivityListPresenter mPresenter;
    private TextView status;
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        status = findViewById(R.id.status);
        list = findViewById(R.id.list);
        mPresenter = new ActivityListPresenter(this);
        mPresenter.getDataList();
    }

    @Override
    public void setError(int code, String msg) {
        status.setText(msg);
    }

    @Override
    public void setData(List<ActivityListBean> data) {
        ListUtils.show(list, data, false, ActivityListBean::getTitle);
    }
}
