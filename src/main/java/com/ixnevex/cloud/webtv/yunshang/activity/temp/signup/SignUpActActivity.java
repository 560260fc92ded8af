/*
 * Builds a sign-up form from the views the server sends and submits the answers. onCreate disables
 * submit and sends checkSign and getActViews; checkSuccess enables submit, and onSuccess fills the
 * form, keeping each widget in a map keyed by view id. A click asks for an upload token, and
 * getTokenSuccess then reads the widgets into PlayerResultBean answers. combinationData is called
 * right away when no file was picked, or else from the last upload's response. The view id doubles
 * as the file picker's request code, which is how onActivityResult finds the button and the slot
 * for the returned file.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.signup;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.ActivityViewBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ActivityViewOptionBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PlayerResultBean;
import com.ixnevex.cloud.webtv.yunshang.entity.QiniuTokenBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UploadBean;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * The sign-up form: a text field per text view, a check box per option of an option view and a
 * button that picks a file per file view. On submit the chosen files are uploaded with the token
 * first, and the answers are sent when all of them have come back.
 */
public class SignUpActActivity extends Activity implements SignUpActContract.SignUpActView {
    private SignUpActContract.SignUpActPresenter mPresenter;
    private int actId;
    /**
     * The views from the last onSuccess, in server order; getTokenSuccess and getApplyViewId both
     * walk this list.
     */
    private List<ActivityViewBean> views = new ArrayList<>();
    /**
     * Uploaded file records. They are cleared on every submit and filled by upload responses; the
     * size reaching chosen's size triggers the send.
     */
    private final List<UploadBean> files = new ArrayList<>();
    /**
     * The widget maps are keyed by view id, and a view id lands in at most one of texts, checks
     * and pickers, depending on its type.
     */
    private final Map<Integer, EditText> texts = new HashMap<>();
    private final Map<Integer, List<CheckBox>> checks = new HashMap<>();
    private final Map<Integer, Button> pickers = new HashMap<>();
    /**
     * Files the user picked, by view id; only views with an entry here are uploaded.
     */
    private final Map<Integer, Uri> chosen = new HashMap<>();
    private TextView status;
    private LinearLayout form;
    private View submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        status = findViewById(R.id.status);
        form = findViewById(R.id.form);
        submit = findViewById(R.id.submit);
        // Submit stays off until checkSuccess, so no token is requested before the sign-up check
        // passes.
        submit.setEnabled(false);
        // The lambda reads mPresenter at click time, so the presenter being assigned a few lines
        // later causes no problem.
        submit.setOnClickListener(v -> mPresenter.getToken());
        // The extra must hold a decimal integer string, otherwise parseInt throws; the check call
        // gets it back as a string and the view request as an int.
        actId = Integer.parseInt(getIntent().getStringExtra("actId"));
        mPresenter = new SignUpActPresenter(this);
        mPresenter.checkSign(String.valueOf(actId));
        mPresenter.getActViews(actId);
    }

    @Override
    public void onSuccess(List<ActivityViewBean> data) {
        // A null list leaves the form empty and keeps views as it was.
        if (data == null) {
            return;
        }
        views = data;
        for (ActivityViewBean view : data) {
            TextView label = new TextView(this);
            label.setText(view.getTitle());
            form.addView(label);
            // Views of any other type get only their label, no input, and no answer later.
            if ("text".equals(view.getType())) {
                EditText text = new EditText(this);
                text.setContentDescription(view.getTitle());
                form.addView(text);
                texts.put(view.getId(), text);
            } else if ("option".equals(view.getType())) {
                List<CheckBox> boxes = new ArrayList<>();
                // Each option becomes its own check box, in option order; the box text is what
                // getTokenSuccess later passes to getOptioinIds together with the view's options.
                for (ActivityViewOptionBean option : view.getOptions()) {
                    CheckBox box = new CheckBox(this);
                    box.setText(option.getOptionName());
                    form.addView(box);
                    boxes.add(box);
                }
                checks.put(view.getId(), boxes);
            } else if ("file".equals(view.getType())) {
                Button pick = new Button(this);
                pick.setText("选择文件");
                pick.setContentDescription(view.getTitle());
                // The view id is used as the request code, so the result can be matched back to
                // this picker.
                pick.setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*"), view.getId()));
                form.addView(pick);
                pickers.put(view.getId(), pick);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks, empty results and request codes that are not picker view ids are
        // ignored; a second pick for the same view replaces the first.
        if (resultCode == RESULT_OK && data != null && pickers.containsKey(requestCode)) {
            chosen.put(requestCode, data.getData());
            pickers.get(requestCode).setText(data.getData().getLastPathSegment());
        }
    }

    @Override
    public void onEmpty() {
        status.setText("暂无报名表单！");
    }

    @Override
    public void onError(String msg) {
        status.setText(msg);
    }

    @Override
    public void checkSuccess() {
        submit.setEnabled(true);
    }

    @Override
    public void checkError(String msg) {
        status.setText(msg);
    }

    @Override
    public void getTokenSuccess(QiniuTokenBean token) {
        // Collects one answer per view, in views order; only answers whose text passes
        // StringUtils.isNotEmpty are kept.
        List<PlayerResultBean> results = new ArrayList<>();
        // Clearing files makes a repeated submit count its uploads from zero.
        files.clear();
        for (ActivityViewBean view : views) {
            PlayerResultBean result = new PlayerResultBean();
            result.setViewId(view.getId());
            result.setViewText(view.getTitle());
            result.setType(view.getType());
            if (texts.containsKey(view.getId())) {
                result.setResultText(texts.get(view.getId()).getText().toString());
            } else if (checks.containsKey(view.getId())) {
                List<String> checked = new ArrayList<>();
                for (CheckBox box : checks.get(view.getId())) {
                    if (box.isChecked()) {
                        checked.add(box.getText().toString());
                    }
                }
                // The checked labels go to the presenter twice: once to build the answer text,
                // once with the view's options to get option ids.
                result.setResultText(mPresenter.getOptionStr(checked));
                result.setOptionIds(mPresenter.getOptioinIds(checked, view.getOptions()));
            } else if (chosen.containsKey(view.getId())) {
                // File views set no answer text here; instead, their upload adds an UploadBean to
                // files, and the shared results list goes along so the completing response can
                // send it.
                upload(token.getToken(), view, results);
            }
            if (StringUtils.isNotEmpty(result.getResultText())) {
                results.add(result);
            }
        }
        // With no file picked, no upload will call back, so the answers are sent here. Otherwise
        // the last upload response sends them; with two files, the second onResponse sees
        // files.size() 2 equal to chosen.size() 2.
        if (chosen.isEmpty()) {
            mPresenter.combinationData(results, files, actId);
        }
    }

    /** Uploads the view's file; the answers go once every chosen file has its address. */
    private void upload(String token, ActivityViewBean view, List<PlayerResultBean> results) {
        Uri uri = chosen.get(view.getId());
        // The picked content is first copied into a cache file named after the view id, because
        // addFile takes a File; a later upload for the same view overwrites it.
        File file = new File(getCacheDir(), "upload" + view.getId());
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            uplaodError(getString(R.string.error_upload));
            return;
        }
        // Posts the token and the file as form fields to MyConfig.UploadUrl, tagged with the
        // application object held by ContextUtilts.
        OkHttpUtils.post()
                .url(MyConfig.UploadUrl)
                .addParams("token", token)
                .addFile("file", uri.getLastPathSegment(), file)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonObject>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed upload only shows the message; files stays short of chosen's
                        // size, so nothing is sent.
                        uplaodError(getString(R.string.error_upload));
                    }

                    @Override
                    public void onResponse(JsonObject response, int id) {
                        // The file's address is MyConfig.MediaUrl joined with the key field of the
                        // JSON answer, stored with the view's id and title.
                        files.add(new UploadBean(1, MyConfig.MediaUrl + response.get("key").getAsString(), view.getId(), view.getTitle()));
                        if (files.size() == chosen.size()) {
                            mPresenter.combinationData(results, files, actId);
                        }
                    }
                });
    }

    @Override
    public void getTokenError() {
        status.setText("获取上传凭证失败，请稍后重试！");
    }

    @Override
    public void uplaodError(String msg) {
        status.setText(msg);
    }

    @Override
    public void signSuccess() {
        status.setText("报名成功！");
        // After a successful sign-up, submit is disabled; only checkSuccess enables it in this
        // screen.
        submit.setEnabled(false);
    }

    @Override
    public int getApplyViewId() {
        // Returns the id of the first view flagged by isApply, or 0 when no view is.
        for (ActivityViewBean view : views) {
            if (view.isApply()) {
                return view.getId();
            }
        }
        return 0;
    }
}
