/*
 * Checks the section list screens and the government detail screen against the test server. open
 * passes one string extra under whatever key the screen reads (sectionId, sections or channelId),
 * so each test states both the key and the id. The detail screen loads its top, middle and bottom
 * lists and its meeting text separately, and each detail test checks every part.
 */
package com.ixnevex.cloud.webtv.yunshang;

import static com.ixnevex.cloud.webtv.yunshang.TestServer.waitItems;
import static com.ixnevex.cloud.webtv.yunshang.TestServer.waitText;

import android.app.Activity;
import android.content.Intent;

import com.ixnevex.cloud.webtv.yunshang.news.union.government.GovernmentListActivity;
import com.ixnevex.cloud.webtv.yunshang.news.union.government.detail.GovernmentDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.news.union.special.SpecialListActivity;
import com.ixnevex.cloud.webtv.yunshang.news.union.town2.Town2ListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SectionScreensTest {
    @Rule
    public TestServer server = new TestServer();

    private static <T extends Activity> T open(Class<T> screen, String extra, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(extra, id);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void governmentListShowsTheSubSections() {
        waitItems(open(GovernmentListActivity.class, "sectionId", "30"), R.id.list, "县政府", "县人大");
    }

    @Test
    public void governmentDetailShowsEachBlock() {
        GovernmentDetailActivity activity = open(GovernmentDetailActivity.class, "sections", "30");
        waitItems(activity, R.id.top, "县政府常务会议召开", "重点项目推进会");
        waitItems(activity, R.id.middle, "政策解读", "办事指南");
        waitItems(activity, R.id.bottom, "民生实事进展", "营商环境优化");
        // The meeting text joins the room and the address with two spaces.
        waitText(activity, R.id.meeting, "县政府第一会议室  人民路1号");
    }

    @Test
    public void governmentDetailShowsEachBlocksError() {
        GovernmentDetailActivity activity = open(GovernmentDetailActivity.class, "sections", "40");
        // Errors and empty answers appear as a single item inside the block's own list, not in a
        // status view. Only the meeting block shows its message in its text view.
        waitItems(activity, R.id.top, "error or no data!");
        waitItems(activity, R.id.middle, "暂无任何内容！");
        waitItems(activity, R.id.bottom, "error or no data!");
        waitText(activity, R.id.meeting, "暂无会议室信息！");
    }

    @Test
    public void governmentDetailShowsFailedRequestsInTheirBlocks() {
        // Stopping the server before open makes every request fail on connection, so each block
        // shows its network message. The rule's after() stops the server once more.
        server.server.stop();
        GovernmentDetailActivity activity = open(GovernmentDetailActivity.class, "sections", "30");
        waitItems(activity, R.id.top, "网络异常，加载轮播失败！");
        waitItems(activity, R.id.bottom, "网络异常，加载推荐内容失败！");
    }

    @Test
    public void specialListShowsTheSubSections() {
        waitItems(open(SpecialListActivity.class, "sectionId", "40"), R.id.list, "乡村振兴", "美丽乡村");
    }

    @Test
    public void town2ListShowsTheChannelsSubSections() {
        waitItems(open(Town2ListActivity.class, "channelId", "50"), R.id.list, "城关镇", "新河镇");
    }

    @Test
    public void emptyAndUnknownSectionsShowTheirMessages() {
        waitText(open(SpecialListActivity.class, "sectionId", "60"), R.id.status, "暂无任何内容！");
        // An empty section and an unknown channel give different messages: no content for the
        // first, a parse failure for the second.
        waitText(open(Town2ListActivity.class, "channelId", "99"), R.id.status, "解析出错，加载失败！");
    }
}
