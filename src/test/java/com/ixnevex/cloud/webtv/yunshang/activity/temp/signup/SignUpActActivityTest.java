/*
 * Checks the activity sign-up screen: loading its form, submitting text, option and file answers,
 * uploading a picked file, and the server refusing a second sign-up. open signs in as zhangsan and
 * waits until the form from the server has its seven views and submit is enabled. choosePhoto
 * answers the file picker with a temp file. The tests compare the server's stored sign-up and
 * media with what was entered. Some tests call getTokenSuccess or the presenter directly to start
 * a step without the request that comes before it.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.signup;

import static com.ixnevex.cloud.webtv.yunshang.TestServer.waitText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.TestServer;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.QiniuTokenBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UploadBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SignUpActActivityTest {
    @Rule
    public TestServer server = new TestServer();

    private SignUpActActivity open() {
        MyConfig.userName = "zhangsan";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignUpActActivity.class).putExtra("actId", "1");
        SignUpActActivity activity = Robolectric.buildActivity(SignUpActActivity.class, intent).setup().get();
        View submit = activity.findViewById(R.id.submit);
        // Waiting on both conditions means the form's fields exist before a test reaches them by
        // position.
        TestServer.waitFor(() -> submit.isEnabled() && ((LinearLayout) activity.findViewById(R.id.form)).getChildCount() == 7);
        return activity;
    }

    /** Picks a file with bytes that a text form would mangle for the photo question (view 13). */
    private static byte[] choosePhoto(SignUpActActivity activity) throws IOException {
        File photo = File.createTempFile("photo", ".jpg");
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, '\r', '\n', '-', '-', 0, (byte) 0xE4};
        Files.write(photo.toPath(), bytes);
        // Child 6 of the form is the pick button of the photo question. Once the picker is
        // answered, the button shows the file's name.
        Button pick = (Button) ((LinearLayout) activity.findViewById(R.id.form)).getChildAt(6);
        pick.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(photo.getName(), pick.getText().toString());
        return bytes;
    }

    @Test
    public void signUpWithTextOptionsAndAFileIsStoredAndASecondOneRefused() throws IOException {
        SignUpActActivity activity = open();
        LinearLayout form = activity.findViewById(R.id.form);
        ((EditText) form.getChildAt(1)).setText("张三");
        ((CheckBox) form.getChildAt(4)).setChecked(true);
        byte[] photo = choosePhoto(activity);
        activity.findViewById(R.id.submit).performClick();
        waitText(activity, R.id.status, "报名成功！");

        JsonObject sign = server.find("signUps", "userName", "zhangsan");
        JsonArray views = sign.getAsJsonArray("playerViewString");
        // There is one entry per answered question: the text, the option and the file. Option
        // answers keep a trailing comma after each value, so one checked option gives 十公里, and
        // 122, with the comma.
        assertEquals(3, views.size());
        assertEquals("张三", views.get(0).getAsJsonObject().get("resultText").getAsString());
        assertEquals("十公里,", views.get(1).getAsJsonObject().get("resultText").getAsString());
        assertEquals("122,", views.get(1).getAsJsonObject().get("optionIds").getAsString());
        JsonObject file = views.get(2).getAsJsonObject();
        assertEquals("file", file.get("type").getAsString());
        assertEquals(13, file.get("viewId").getAsInt());
        assertEquals(2, file.get("isShow").getAsInt());
        String url = file.get("resultText").getAsString();
        assertTrue(url.startsWith(MyConfig.MediaUrl));
        // The file answer is a URL under MyConfig.MediaUrl. The rest of the URL is the key under
        // which the server stored the upload, and those stored bytes must equal the picked file
        // exactly.
        assertArrayEquals(photo, server.server.media.get(url.substring(MyConfig.MediaUrl.length())));

        SignUpActActivity again = Robolectric.buildActivity(SignUpActActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SignUpActActivity.class).putExtra("actId", "1")).setup().get();
        // Reopening the same activity for the same user finds the existing sign-up and disables
        // submit.
        waitText(again, R.id.status, "您已报名该活动！");
        assertFalse(again.findViewById(R.id.submit).isEnabled());
    }

    @Test
    public void refusedUploadShowsItsMessageAndSendsNoSignUp() throws IOException {
        SignUpActActivity activity = open();
        choosePhoto(activity);
        // Skips the token request and hands the screen a token the server never issued, so the
        // upload is refused. The short idle gives any late request time to arrive before the test
        // checks that nothing was stored.
        activity.getTokenSuccess(new Gson().fromJson("{token:'not-handed-out'}", QiniuTokenBean.class));
        waitText(activity, R.id.status, "文件上传失败，请稍后重试！");
        TestServer.idle(200);
        assertNull(server.find("signUps", "userName", "zhangsan"));
        assertTrue(server.server.media.isEmpty());
    }

    @Test
    public void failedRequestsShowTheirMessages() {
        SignUpActActivity activity = open();
        // With the server stopped, the token request that submit sends fails first. Calling
        // getTokenSuccess then moves to the next step, and the status shows that step's failure.
        server.server.stop();
        activity.findViewById(R.id.submit).performClick();
        waitText(activity, R.id.status, "获取上传凭证失败，请稍后重试！");
        activity.getTokenSuccess(new Gson().fromJson("{token:'t'}", QiniuTokenBean.class));
        waitText(activity, R.id.status, "报名失败，请稍后重试！");
        SignUpActActivity again = Robolectric.buildActivity(SignUpActActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SignUpActActivity.class).putExtra("actId", "1")).setup().get();
        waitText(again, R.id.status, "网络异常，请稍后重试！");
    }

    /** Works, the video work, its cover and the apply URL, as combinationData joins them. */
    @Test
    public void uploadedWorksAndTheApplyUrl() {
        SignUpActActivity activity = open();
        SignUpActPresenter presenter = new SignUpActPresenter(activity);
        // Upload types map as the assertions show: 2 becomes a work of type "0", 3 a work of type
        // "1" with the type 4 URL as its videoCover, 5 the applyUrl, and 9 is dropped. The cover
        // comes before the video in the input yet still joins it.
        presenter.combinationData(new ArrayList<>(), files("[{type:2,url:'p.jpg'},{type:4,url:'cover.jpg'},"
                + "{type:3,url:'v.mp4'},{type:5,url:'apply.jpg'},{type:9,url:'x'}]"), 1);
        waitText(activity, R.id.status, "报名成功！");
        JsonObject sign = server.find("signUps", "actId", "1");
        assertEquals(0, sign.getAsJsonArray("playerViewString").size());
        assertEquals("[{\"url\":\"p.jpg\",\"type\":\"0\"},{\"url\":\"v.mp4\",\"type\":\"1\",\"videoCover\":\"cover.jpg\"}]",
                sign.get("playerWorkString").toString());
        assertEquals("apply.jpg", sign.get("applyUrl").getAsString());

        // A cover without a type 3 video sends no video work.
        presenter.combinationData(new ArrayList<>(), files("[{type:4,url:'cover.jpg'}]"), 2);
        // The status already reads 报名成功！ from the first call, so a text wait would pass at once.
        // Instead the test polls the server for the second sign-up under actId 2.
        TestServer.waitFor(() -> server.find("signUps", "actId", "2") != null);
        assertEquals(0, server.find("signUps", "actId", "2").getAsJsonArray("playerWorkString").size());
        assertNull(server.find("signUps", "actId", "2").get("applyUrl"));
    }

    private static List<UploadBean> files(String json) {
        return new Gson().fromJson(json, new TypeToken<List<UploadBean>>() {
        }.getType());
    }
}
