/*
 * Checks the report board screen: its plates, the paged report list, filtering by plate and the
 * end of the list. open signs in and waits for the first page, so each test starts from two
 * reports. Each report item reads its title, two spaces, then its author.
 */
package com.ixnevex.cloud.webtv.yunshang;

import static com.ixnevex.cloud.webtv.yunshang.TestServer.waitItems;
import static com.ixnevex.cloud.webtv.yunshang.TestServer.waitText;

import android.widget.ListView;

import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.scoop.ScoopHomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScoopScreenTest {
    @Rule
    public TestServer server = new TestServer();

    private ScoopHomeActivity open() {
        MyConfig.userName = "zhangsan";
        ScoopHomeActivity activity = Robolectric.buildActivity(ScoopHomeActivity.class).setup().get();
        waitItems(activity, R.id.plates, "城市管理", "交通出行", "环境保护");
        waitItems(activity, R.id.reports, "路口拥堵  司机张", "垃圾桶满了  老王");
        return activity;
    }

    @Test
    public void showsPlatesAndReportsFiltersByPlateAndLoadsMore() {
        ScoopHomeActivity activity = open();
        activity.findViewById(R.id.more).performClick();
        waitItems(activity, R.id.reports, "路口拥堵  司机张", "垃圾桶满了  老王", "公交站牌损坏  小李", "路灯不亮  热心市民");
        ((ListView) activity.findViewById(R.id.plates)).performItemClick(null, 1, 1);
        waitItems(activity, R.id.reports, "路口拥堵  司机张", "公交站牌损坏  小李");
        activity.findViewById(R.id.refresh).performClick();
        waitItems(activity, R.id.reports, "路口拥堵  司机张", "公交站牌损坏  小李");
    }

    @Test
    public void plateWithoutReportsAndTheEndOfTheList() {
        ScoopHomeActivity activity = open();
        ((ListView) activity.findViewById(R.id.plates)).performItemClick(null, 2, 2);
        waitText(activity, R.id.status, "暂无任何相关内容！");
        // With no items, waitItems waits for an adapter that is set but empty, not for a missing
        // one.
        waitItems(activity, R.id.reports);
        ((ListView) activity.findViewById(R.id.plates)).performItemClick(null, 0, 0);
        waitItems(activity, R.id.reports, "垃圾桶满了  老王", "路灯不亮  热心市民");
        activity.findViewById(R.id.more).performClick();
        // Plate 0 has only these two reports, so more finds nothing further.
        waitText(activity, R.id.status, "no more");
    }
}
