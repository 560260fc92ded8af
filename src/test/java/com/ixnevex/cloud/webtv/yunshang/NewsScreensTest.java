/*
 * Checks the four news detail screens against a server that is reseeded for each test, reading
 * both what each screen shows and what the server recorded. open signs in the given user and
 * passes the same catalog, type and title extras to every screen; only the news id varies. news
 * reads the server's current record, so a test can check counts and collectors after a click.
 * Answers arrive asynchronously, so every check waits through TestServer instead of asserting at
 * once.
 */
package com.ixnevex.cloud.webtv.yunshang;

import static com.ixnevex.cloud.webtv.yunshang.TestServer.waitFor;
import static com.ixnevex.cloud.webtv.yunshang.TestServer.waitItems;
import static com.ixnevex.cloud.webtv.yunshang.TestServer.waitText;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.news.normal.NormalNewsActivity;
import com.ixnevex.cloud.webtv.yunshang.news.picturenews.PictureNewsActivity;
import com.ixnevex.cloud.webtv.yunshang.news.titlenews.TitleNewsActivity;
import com.ixnevex.cloud.webtv.yunshang.news.video.VideoNewsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewsScreensTest {
    @Rule
    public TestServer server = new TestServer();

    private <T extends Activity> T open(Class<T> screen, String user, String newsId) {
        MyConfig.userName = user;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("newsId", newsId).putExtra("catalogId", "7").putExtra("type", "1").putExtra("title", "标题新闻");
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private JsonObject news(String id) {
        return server.find("news", "id", id);
    }

    /**
     * Sends a comment and waits for the pending-review status. Callers then expect the new entry
     * at the end of the comments list, shown as user：text.
     */
    private void comment(Activity activity, String text) {
        ((EditText) activity.findViewById(R.id.input)).setText(text);
        activity.findViewById(R.id.send).performClick();
        waitText(activity, R.id.status, "跟帖成功，等待审核!");
    }

    @Test
    public void normalNewsShowsTheItemAndItsActionsReachTheServer() {
        NormalNewsActivity activity = open(NormalNewsActivity.class, "zhangsan", "101");
        waitText(activity, R.id.title, "县城新建公园开放");
        waitItems(activity, R.id.advs, "文明城市共建", "安全生产月");
        waitItems(activity, R.id.comments, "lisi：周末去看看");
        // The read is counted by a request of its own, so the test polls the server for it. The
        // rule reseeds the data for each test, so titleNewsCountsTheRead also reaches 6 from the
        // same starting count.
        waitFor(() -> news("101").get("readCount").getAsInt() == 6);

        activity.findViewById(R.id.collect).performClick();
        waitText(activity, R.id.collect, "取消收藏");
        // The collect toggles. The first click adds the user to collectedBy and flips the button
        // to its cancel text; the second click empties the list again.
        assertEquals("[\"zhangsan\"]", news("101").get("collectedBy").toString());
        activity.findViewById(R.id.collect).performClick();
        waitText(activity, R.id.collect, "收藏");
        assertEquals(0, news("101").getAsJsonArray("collectedBy").size());

        activity.findViewById(R.id.like).performClick();
        waitText(activity, R.id.like, "取消点赞");
        // The like count goes to 3 on liking and back to 2 on unliking, while the read count stays
        // at 6.
        waitText(activity, R.id.counts, "阅读 6  点赞 3");
        activity.findViewById(R.id.like).performClick();
        waitText(activity, R.id.counts, "阅读 6  点赞 2");

        comment(activity, "写得好");
        waitItems(activity, R.id.comments, "lisi：周末去看看", "zhangsan：写得好");
    }

    @Test
    public void pictureNewsShowsItsPicturesAndCollects() {
        PictureNewsActivity activity = open(PictureNewsActivity.class, "zhangsan", "103");
        waitItems(activity, R.id.pictures, "金色稻田  http://img.example/tian1.jpg", "丰收时节  http://img.example/tian2.jpg");
        waitText(activity, R.id.title, "秋日田园图集");
        activity.findViewById(R.id.collect).performClick();
        waitText(activity, R.id.status, "成功收藏");
        assertEquals("[\"zhangsan\"]", news("103").get("collectedBy").toString());
        waitFor(() -> news("103").get("readCount").getAsInt() == 1);
    }

    @Test
    public void titleNewsCountsTheRead() {
        waitText(open(TitleNewsActivity.class, "", "101"), R.id.title, "标题新闻");
        waitFor(() -> news("101").get("readCount").getAsInt() == 6);
    }

    @Test
    public void videoNewsShowsTheVideoCancelsTheCollectionAndTakesComments() {
        VideoNewsActivity activity = open(VideoNewsActivity.class, "lisi", "102");
        waitText(activity, R.id.video, "http://video.example/longzhou.mp4");
        waitItems(activity, R.id.comments, "wangwu：太精彩了", "lisi：明年还来");
        // lisi already collects item 102, so this first click cancels the collection and leaves
        // collectedBy empty.
        activity.findViewById(R.id.collect).performClick();
        waitText(activity, R.id.status, "已取消收藏");
        assertEquals(0, news("102").getAsJsonArray("collectedBy").size());
        comment(activity, "好看");
        waitItems(activity, R.id.comments, "wangwu：太精彩了", "lisi：明年还来", "lisi：好看");
    }

    @Test
    public void unknownNewsAndRefusedCollectShowTheirMessages() {
        // An unknown id shows each screen's no-data text in a different view. Item 101, used above
        // as a normal news, also gives the picture screen its no-content text.
        waitText(open(NormalNewsActivity.class, "zhangsan", "999"), R.id.title, "暂无任何数据！");
        waitText(open(VideoNewsActivity.class, "zhangsan", "999"), R.id.status, "暂无任何内容！");
        waitText(open(PictureNewsActivity.class, "zhangsan", "101"), R.id.status, "暂无任何内容！");
        // Without a signed-in user the server refuses the collect.
        PictureNewsActivity activity = open(PictureNewsActivity.class, "", "103");
        waitText(activity, R.id.title, "秋日田园图集");
        // After the refusal the button still reads 收藏, so the toggle did not flip.
        activity.findViewById(R.id.collect).performClick();
        waitText(activity, R.id.status, "收藏失败，请稍后重试！");
        waitText(activity, R.id.collect, "收藏");
    }
}
