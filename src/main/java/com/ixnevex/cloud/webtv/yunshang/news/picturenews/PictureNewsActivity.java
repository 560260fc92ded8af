/*
 * Shows a picture news article. On creation it asks the presenter for the detail and a count, then
 * fills the title and the picture list when the detail arrives. requestCollect sends collect or
 * cancel requests to the presenter, and each detail load resets the collect state from the
 * server's flag.
 */
package com.ixnevex.cloud.webtv.yunshang.news.picturenews;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseCollectActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.PictureNewsBean;
import com.ixnevex.cloud.webtv.yunshang.utils.ListUtils;

public class PictureNewsActivity extends BaseCollectActivity implements PictureNewsContract.PictureNewsView {
    private PictureNewsPresenter mPresenter;
    private TextView title;
    private ListView pictures;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_news);
        initCollect();
        title = findViewById(R.id.title);
        pictures = findViewById(R.id.pictures);
        mPresenter = new PictureNewsPresenter(this);
        mPresenter.getDetail(newsId);
        mPresenter.count(newsId);
    }

    @Override
    protected void requestCollect(boolean collect) {
        if (collect) {
            mPresenter.collect(newsId);
        } else {
            mPresenter.cancelCollect(newsId);
        }
    }

    @Override
    public void setDetail(PictureNewsBean detail) {
        title.setText(detail.getTitle());
        // Each row shows the caption, two spaces, then the image address as text; the images
        // themselves are not loaded here.
        ListUtils.show(pictures, detail.getContent(), false, p -> p.getCaption() + "  " + p.getUrl());
        setCollected(detail.isCollected());
    }

    @Override
    public void setError(int code, String msg) {
        status.setText(msg);
    }
}
