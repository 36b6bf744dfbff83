/*
 * Shows an explanatory text page in one of two ways. With no "descID" extra, it shows the "desc"
 * extra under a fixed title and hides the body when that text is empty. Otherwise it requests the
 * introduction with that id from `dataCenter`, and the result arrives in onDataLoaded, which fills
 * title and body.
 */
package com.garvevio.qiulaile.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvevio.qiulaile.DataLoadListener;
import com.garvevio.qiulaile.R;
import com.garvevio.server.Interface;
import com.garvevio.util.TextViewHelper;

public class RollExplainActivity extends BaseActivity implements View.OnClickListener, DataLoadListener {

    private TextView titleView;
    private TextView contentView;
    private ImageView imgBack;
    private String desc = "";
    /**
     * -1 means no id was passed and the direct "desc" text is used.
     */
    private int descId = -1;

    /**
     * This class is the listener, so the result comes back through onDataLoaded. Nothing happens
     * when `dataCenter` is unavailable.
     */
    private void loadIntroduction(int id) {
        if (MainActivity.getInstance() != null && MainActivity.getInstance().dataCenter != null) {
            MainActivity.getInstance().dataCenter.requestIntroduction(id, 0, this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_img_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roll_explain);
        titleView = (TextView) findViewById(R.id.id_txt_app_name);
        contentView = (TextView) findViewById(R.id.id_txt_content);
        imgBack = (ImageView) findViewById(R.id.id_img_back);
        imgBack.setOnClickListener(this);
        desc = getIntent().getStringExtra("desc");
        descId = getIntent().getIntExtra("descID", -1);
        // Without an introduction id the passed text is shown directly
        if (descId == -1) {
            titleView.setText("预测历史");
            if (!TextUtils.isEmpty(desc)) {
                contentView.setVisibility(View.VISIBLE);
                contentView.setText(desc);
            } else {
                contentView.setVisibility(View.GONE);
            }
        } else {
            loadIntroduction(descId);
        }

    }

    @Override
    public void onDataLoaded(Object data, int index) {
        // A null result leaves the views as the layout set them.
        Interface.Introduction introduction = (Interface.Introduction) data;
        if (introduction != null) {
            TextViewHelper.setTextOrHide(titleView, introduction.getTitle());
            TextViewHelper.setTextOrHide(contentView, introduction.getContent());
        }
    }
}
