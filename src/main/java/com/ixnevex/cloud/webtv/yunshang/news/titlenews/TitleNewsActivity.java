/*
 * Shows a title-only news item. The title comes straight from the launching intent, and the
 * presenter reports a visit for the news id.
 */
package com.ixnevex.cloud.webtv.yunshang.news.titlenews;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;

public class TitleNewsActivity extends Activity implements TitleNewsContract.TitleNewsView {
    private TitleNewsPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title_news);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        mPresenter = new TitleNewsPresenter(this);
        // Nothing is loaded for display here, so the title set from the intent above is all the
        // screen shows. The presenter is used only to count the visit.
        mPresenter.count(getIntent().getStringExtra("newsId"));
    }
}
