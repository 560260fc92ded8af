/*
 * Shows report plates and a paged list of reports for the chosen plate. The reports are paged by
 * the id of the last report shown. plates and reports mirror what the two ListViews show, so a
 * tapped position or the last row can be mapped back to its bean. A first page replaces reports, a
 * further page appends to it, and a failed first page empties it.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.ScoopBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ScoopTopicBean;
import com.ixnevex.cloud.webtv.yunshang.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class ScoopHomeActivity extends Activity implements ScoopHomeContract.ScoopHomeView {
    private ScoopHomePresenter mPresenter;
    /**
     * The plate id sent until a plate is tapped. It is also kept for "more" and "refresh".
     */
    private String plateId = "-1";
    /**
     * Kept in the same order as the plate rows, so a tapped position indexes straight into this
     * list.
     */
    private final List<ScoopTopicBean> plates = new ArrayList<>();
    /**
     * Holds every report page loaded so far. Its last entry's id is the cursor for the next page.
     */
    private final List<ScoopBean> reports = new ArrayList<>();
    private TextView status;
    private ListView plateList, reportList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scoop_home);
        status = findViewById(R.id.status);
        plateList = findViewById(R.id.plates);
        reportList = findViewById(R.id.reports);
        mPresenter = new ScoopHomePresenter(this);
        plateList.setOnItemClickListener((parent, view, position, id) -> {
            // The chosen plate's id is stored, so later "more" and "refresh" requests stay on this
            // plate.
            plateId = String.valueOf(plates.get(position).getId());
            // "0" asks for the first page, which replaces the current reports.
            mPresenter.getDatas(MyConfig.userName, plateId, "0");
        });
        findViewById(R.id.more).setOnClickListener(v -> mPresenter.getDatas(MyConfig.userName, plateId,
                reports.isEmpty() ? "0" : String.valueOf(reports.get(reports.size() - 1).getId())));
        findViewById(R.id.refresh).setOnClickListener(v -> {
            // A refresh asks for the topics with false, while the first load in onCreate passes
            // true. It also restarts the reports from "0".
            mPresenter.getTopic(false);
            mPresenter.getDatas(MyConfig.userName, plateId, "0");
        });
        mPresenter.getTopic(true);
        mPresenter.getDatas(MyConfig.userName, plateId, "0");
    }

    @Override
    public void setTopic(List<ScoopTopicBean> data) {
        plates.clear();
        plates.addAll(data);
        ListUtils.show(plateList, plates, false, ScoopTopicBean::getName);
    }

    @Override
    public void setError(int code, String msg) {
        status.setText(msg);
    }

    @Override
    public void setDatas(List<ScoopBean> data, boolean isMore) {
        // Only a first page clears the list; with isMore true the new reports are added after the
        // old ones.
        if (!isMore) {
            reports.clear();
        }
        reports.addAll(data);
        // The whole list is redrawn from reports. Each row reads "title  nickname", with two
        // spaces between.
        ListUtils.show(reportList, reports, false, r -> r.getTitle() + "  " + r.getNickName());
    }

    /**
     * ScoopHomeModel gives the odd codes (1, 3, 5) for the first page, whose failure leaves no
     * reports to show; the even ones (0, 2 "no more", 4) for a further page.
     */
    @Override
    public void setDataError(int code, String msg) {
        // For example, code 3 gives 3 % 2 == 1, so the list is emptied; code 2 gives 0, so the
        // pages already shown stay. A negative odd code gives -1 and also keeps them.
        if (code % 2 == 1) {
            setDatas(new ArrayList<>(), false);
        }
        // The message is shown in both cases.
        status.setText(msg);
    }
}
