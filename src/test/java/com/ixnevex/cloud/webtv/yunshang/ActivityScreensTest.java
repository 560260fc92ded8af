/*
 * Robolectric tests of the activity list and offline activity screens. Each screen is driven
 * through its views, and the results are read back from TestServer's data. The offline test covers
 * comment paging, posting a comment and the visit count. A TestServer rule backs each test.
 */
package com.ixnevex.cloud.webtv.yunshang;

import static com.ixnevex.cloud.webtv.yunshang.TestServer.waitItems;
import static com.ixnevex.cloud.webtv.yunshang.TestServer.waitText;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.activity.ActivityListActivity;
import com.ixnevex.cloud.webtv.yunshang.activity.offlinecampaign.OffLineCampaignActivity;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityScreensTest {
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void activityListShowsTheSitesActivities() {
        ActivityListActivity activity = Robolectric.buildActivity(ActivityListActivity.class).setup().get();
        // The list is expected to show both activities' titles, in this order.
        waitItems(activity, R.id.list, "春季徒步大会", "少儿书画比赛");
    }

    @Test
    public void offlineActivityShowsItsPageCountsVisitsAndTakesComments() {
        // Set before the screen opens, so the posted comment is stored under this user name.
        MyConfig.userName = "zhangsan";
        OffLineCampaignActivity activity = open();
        waitText(activity, R.id.title, "春季徒步大会");
        waitItems(activity, R.id.albums, "起点合影", "沿途风景");
        waitItems(activity, R.id.comments, "lisi：报名了，期待！", "wangwu：去年也参加过");
        // The first "more" adds the third comment after the first two.
        activity.findViewById(R.id.more).performClick();
        waitItems(activity, R.id.comments, "lisi：报名了，期待！", "wangwu：去年也参加过", "zhaoliu：路线在哪里？");
        // The second "more" adds no rows and shows the end-of-comments text in status.
        activity.findViewById(R.id.more).performClick();
        waitText(activity, R.id.status, "没有更多评论了！");

        ((EditText) activity.findViewById(R.id.input)).setText("一起走");
        activity.findViewById(R.id.send).performClick();
        waitText(activity, R.id.status, "评论成功！");
        // After a successful send, the new comment comes first, ahead of the older ones.
        waitItems(activity, R.id.comments, "zhangsan：一起走", "lisi：报名了，期待！");
        // Three existing comments plus the new one give 4 on the server.
        assertEquals(4, server.find("activities", "id", "1").getAsJsonArray("comments").size());

        // The visit is counted while the detail loads, so a new visit shows the count of 11 or 12.
        TextView visits = open().findViewById(R.id.visits);
        TestServer.waitFor(() -> visits.getText().toString().matches("访问 1[12]"));
        // The two opens in this test each count one visit, so the stored count ends at 12.
        TestServer.waitFor(() -> server.find("activities", "id", "1").get("visitCount").getAsInt() == 12);
    }

    private OffLineCampaignActivity open() {
        // Every open uses activity id "1" and type "1", so each one counts a visit on the same
        // record.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OffLineCampaignActivity.class)
                .putExtra("activityId", "1").putExtra("type", "1");
        return Robolectric.buildActivity(OffLineCampaignActivity.class, intent).setup().get();
    }
}
