package com.ixnevex.cloud.webtv.yunshang.activity.temp.signup;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.ActivityViewBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ActivityViewOptionBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PlayerResultBean;
import com.ixnevex.cloud.webtv.yunshang.entity.QiniuTokenBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UploadBean;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The sign-up form: a text field per text view and a check box per option of an option view.
 * Choosing and uploading files is not in the app, so no files are sent.
 */
public class SignUpActActivity extends Activity implements SignUpActContract.SignUpActView {
    private SignUpActContract.SignUpActPresenter mPresenter;
    private int actId;
    private List<ActivityViewBean> views = new ArrayList<>();
    private final List<UploadBean> files = new ArrayList<>();
    private final Map<Integer, EditText> texts = new HashMap<>();
    private final Map<Integer, List<CheckBox>> checks = new HashMap<>();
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
        submit.setEnabled(false);
        submit.setOnClickListener(v -> mPresenter.getToken());
        actId = Integer.parseInt(getIntent().getStringExtra("actId"));
        mPresenter = new SignUpActPresenter(this);
        mPresenter.checkSign(String.valueOf(actId));
        mPresenter.getActViews(actId);
    }

    @Override
    public void onSuccess(List<ActivityViewBean> data) {
        if (data == null) {
            return;
        }
        views = data;
        for (ActivityViewBean view : data) {
            TextView label = new TextView(this);
            label.setText(view.getTitle());
            form.addView(label);
            if ("text".equals(view.getType())) {
                EditText text = new EditText(this);
                text.setContentDescription(view.getTitle());
                form.addView(text);
                texts.put(view.getId(), text);
            } else if ("option".equals(view.getType())) {
                List<CheckBox> boxes = new ArrayList<>();
                for (ActivityViewOptionBean option : view.getOptions()) {
                    CheckBox box = new CheckBox(this);
                    box.setText(option.getOptionName());
                    form.addView(box);
                    boxes.add(box);
                }
                checks.put(view.getId(), boxes);
            }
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
        List<PlayerResultBean> results = new ArrayList<>();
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
                result.setResultText(mPresenter.getOptionStr(checked));
                result.setOptionIds(mPresenter.getOptioinIds(checked, view.getOptions()));
            }
            if (StringUtils.isNotEmpty(result.getResultText())) {
                results.add(result);
            }
        }
        mPresenter.combinationData(results, files, actId);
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
        submit.setEnabled(false);
    }

    @Override
    public int getApplyViewId() {
        for (ActivityViewBean view : views) {
            if (view.isApply()) {
                return view.getId();
            }
        }
        return 0;
    }
}
