/*
 * Robolectric tests of three circle screens: notices, a topic page and a user page. Each screen is
 * opened as a given user and driven through clicks. Both what the views show and what TestServer
 * stores are checked. Two more tests cover a stopped server and an unknown tag id.
 */
package com.ixnevex.cloud.webtv.yunshang;

import static com.ixnevex.cloud.webtv.yunshang.TestServer.waitItems;
import static com.ixnevex.cloud.webtv.yunshang.TestServer.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.ixnevex.cloud.webtv.yunshang.circle.message.notice.NoticeActivity;
import com.ixnevex.cloud.webtv.yunshang.circle.topicdetail.TopicDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.circle.usercenter.CircleUserActivity;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CircleScreensTest {
    @Rule
    public TestServer server = new TestServer();

    /**
     * The user is set before the activity is built, so every request the screen makes in onCreate
     * already carries it.
     */
    private static <T extends Activity> T open(Class<T> screen, String user, String extra, String id) {
        MyConfig.userName = user;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(extra, id);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void noticeShowsTheUsersMessagesAndLoadsMore() {
        // No real extra is passed; the notice list depends only on the user.
        NoticeActivity activity = open(NoticeActivity.class, "zhangsan", "", "");
        waitItems(activity, R.id.list, "李四 关注了你", "你的话题已通过审核");
        activity.findViewById(R.id.more).performClick();
        waitItems(activity, R.id.list, "李四 关注了你", "你的话题已通过审核", "欢迎加入圈子");
        // With no further messages, the second "more" shows the end text in status.
        activity.findViewById(R.id.more).performClick();
        waitText(activity, R.id.status, "没有更多消息了！");
    }

    @Test
    public void topicPageShowsTheTagsTopicsAndStoresAComment() {
        TopicDetailActivity activity = open(TopicDetailActivity.class, "zhangsan", "tagId", "1");
        waitText(activity, R.id.name, "美食分享");
        waitText(activity, R.id.intro, "家乡的味道");
        waitItems(activity, R.id.topics, "李四：自制月饼", "王五：推荐一家面馆");
        activity.findViewById(R.id.more).performClick();
        waitItems(activity, R.id.topics, "李四：自制月饼", "王五：推荐一家面馆", "李四：今天做了红烧肉");
        activity.findViewById(R.id.more).performClick();
        // The server's "no more" text reaches status unchanged.
        waitText(activity, R.id.status, "no more");

        ListView topics = activity.findViewById(R.id.topics);
        // Picks the second topic, so the comment is stored under topicId "2".
        topics.performItemClick(null, 1, 1);
        ((EditText) activity.findViewById(R.id.input)).setText("人均=50元&不用排队");
        ((EditText) activity.findViewById(R.id.reply)).setText("wangwu");
        activity.findViewById(R.id.send).performClick();
        waitText(activity, R.id.status, "评论成功！");
        assertEquals("2", server.find("posts", "content", "人均=50元&不用排队").get("topicId").getAsString());
        assertEquals("wangwu", server.find("posts", "content", "人均=50元&不用排队").get("reply").getAsString());
        // Posting also stores a message for the topic's author.
        assertNotNull(server.find("messages", "content", "张三 评论了你的话题"));
    }

    @Test
    public void userPageFollowsBlocksAndChecksTheChat() {
        CircleUserActivity activity = open(CircleUserActivity.class, "zhangsan", "dstUsername", "lisi");
        waitText(activity, R.id.nickname, "李四");
        waitText(activity, R.id.counts, "关注 1  粉丝 0");
        waitItems(activity, R.id.topics, "自制月饼", "今天做了红烧肉");

        // The fan count goes from 0 to 1 on follow and back to 0 on the second click. The button
        // text changes to match.
        activity.findViewById(R.id.follow).performClick();
        waitText(activity, R.id.counts, "关注 1  粉丝 1");
        waitText(activity, R.id.follow, "取消关注");
        // Following stores a message addressed to the followed user.
        assertEquals("lisi", server.find("messages", "content", "张三 关注了你").get("username").getAsString());
        activity.findViewById(R.id.follow).performClick();
        waitText(activity, R.id.counts, "关注 1  粉丝 0");

        activity.findViewById(R.id.block).performClick();
        waitText(activity, R.id.block, "取消屏蔽");
        // The block adds the target's user name to the current user's blocks array on the server.
        assertEquals("[\"lisi\"]", server.find("users", "username", "zhangsan").get("blocks").toString());

        activity.findViewById(R.id.chat).performClick();
        waitText(activity, R.id.status, "success");
        // A second user whose target refuses the chat: the chat button must show the refusal text.
        CircleUserActivity blocked = open(CircleUserActivity.class, "zhaoliu", "dstUsername", "wangwu");
        waitText(blocked, R.id.nickname, "王五");
        blocked.findViewById(R.id.chat).performClick();
        waitText(blocked, R.id.status, "对不起，对方拒绝和你聊天！");
    }

    @Test
    public void noticeShowsAFailedRequest() {
        // With the server stopped, the notice request fails and the screen shows its own failure
        // text.
        server.server.stop();
        waitText(open(NoticeActivity.class, "zhangsan", "", ""), R.id.status, "获取消息失败，请稍后重试！");
    }

    @Test
    public void unknownTagShowsTheCircleMessage() {
        // Tag 99 does not exist. The text expected is the one LoginUtils.getCircleMessage gives
        // for 404.
        waitText(open(TopicDetailActivity.class, "zhangsan", "tagId", "99"), R.id.status, "内容不存在或已删除！");
    }
}
