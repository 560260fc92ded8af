package com.ixnevex.cloud.webtv.yunshang.activity.temp.signup;

import static com.ixnevex.cloud.webtv.yunshang.TestServer.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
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
import com.ixnevex.cloud.webtv.yunshang.entity.PlayerResultBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UploadBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        TestServer.waitFor(() -> submit.isEnabled() && ((LinearLayout) activity.findViewById(R.id.form)).getChildCount() == 6);
        return activity;
    }

    @Test
    public void signUpWithTextAndOptionsIsStoredAndASecondOneRefused() {
        SignUpActActivity activity = open();
        LinearLayout form = activity.findViewById(R.id.form);
        ((EditText) form.getChildAt(1)).setText("张三");
        ((CheckBox) form.getChildAt(4)).setChecked(true);
        activity.findViewById(R.id.submit).performClick();
        waitText(activity, R.id.status, "报名成功！");

        JsonObject sign = server.find("signUps", "userName", "zhangsan");
        JsonArray views = sign.getAsJsonArray("playerViewString");
        assertEquals(2, views.size());
        assertEquals("张三", views.get(0).getAsJsonObject().get("resultText").getAsString());
        assertEquals("十公里,", views.get(1).getAsJsonObject().get("resultText").getAsString());
        assertEquals("122,", views.get(1).getAsJsonObject().get("optionIds").getAsString());

        SignUpActActivity again = Robolectric.buildActivity(SignUpActActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SignUpActActivity.class).putExtra("actId", "1")).setup().get();
        waitText(again, R.id.status, "您已报名该活动！");
        assertFalse(again.findViewById(R.id.submit).isEnabled());
    }

    /** combinationData with the real screen as the view: its form marks view 11 as the apply view. */
    @Test
    public void uploadedFilesBecomeAnswersWorksAndTheApplyUrl() {
        SignUpActActivity activity = open();
        SignUpActPresenter presenter = new SignUpActPresenter(activity);
        presenter.combinationData(new ArrayList<>(), files("[{type:1,url:'a.jpg',viewId:11,viewText:'姓名'},"
                + "{type:1,url:'b.jpg',viewId:13,viewText:'照片'},{type:2,url:'p.jpg'},{type:4,url:'cover.jpg'},"
                + "{type:3,url:'v.mp4'},{type:5,url:'apply.jpg'},{type:9,url:'x'}]"), 1);
        waitText(activity, R.id.status, "报名成功！");
        JsonObject sign = server.find("signUps", "actId", "1");
        JsonArray views = sign.getAsJsonArray("playerViewString");
        assertEquals(2, views.get(0).getAsJsonObject().get("isShow").getAsInt());
        assertEquals(0, views.get(1).getAsJsonObject().get("isShow").getAsInt());
        assertEquals("file", views.get(1).getAsJsonObject().get("type").getAsString());
        assertEquals("[{\"url\":\"p.jpg\",\"type\":\"0\"},{\"url\":\"v.mp4\",\"type\":\"1\",\"videoCover\":\"cover.jpg\"}]",
                sign.get("playerWorkString").toString());
        assertEquals("apply.jpg", sign.get("applyUrl").getAsString());

        // A cover without a type 3 video sends no video work.
        presenter.combinationData(new ArrayList<>(), files("[{type:4,url:'cover.jpg'}]"), 2);
        TestServer.waitFor(() -> server.find("signUps", "actId", "2") != null);
        assertEquals(0, server.find("signUps", "actId", "2").getAsJsonArray("playerWorkString").size());
        assertNull(server.find("signUps", "actId", "2").get("applyUrl"));
    }

    private static List<UploadBean> files(String json) {
        return new Gson().fromJson(json, new TypeToken<List<UploadBean>>() {
        }.getType());
    }
}
