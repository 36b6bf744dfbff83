/*
 * Shows the fan list. onCreate inflates the layout, and initViews binds the back button, the list
 * and the empty-state layout. loadFans then fetches the fans from MainActivity's dataCenter and
 * shows either the list or the no-data layout.
 */
package com.garvevio.qiulaile.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.adapter.ExpertFansAdapter;
import com.garvevio.server.Interface;

import java.util.List;

public class ExpertFansActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;

    private ListView expertListView;

    private ExpertFansAdapter fansAdapter;

    private LinearLayout noDataLayout;

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.id_img_back);
        backButton.setOnClickListener(this);

        expertListView = (ListView) findViewById(R.id.id_list_expert_fans);
        noDataLayout = (LinearLayout) findViewById(R.id.id_layout_no_data);
    }

    private void loadFans() {
        if (MainActivity.getInstance() != null && MainActivity.getInstance().dataCenter != null) {
            // The call passes 0 and 1000, returns its response directly and so runs on the UI
            // thread during onCreate.
            Interface.FansListResponse response = MainActivity.getInstance().dataCenter.getFansList(0, 1000);
            // When MainActivity, its dataCenter or the response is null, neither view's visibility
            // changes, so the layout's defaults remain.
            if (response != null) {
                List<Interface.ExpertBaseInfo> expertList = response.getFansList();

                if (expertList != null && expertList.size() > 0) {
                    noDataLayout.setVisibility(View.GONE);
                    expertListView.setVisibility(View.VISIBLE);
                    // A new adapter holding the returned list is built on each load.
                    fansAdapter = new ExpertFansAdapter(this, expertList);
                    expertListView.setAdapter(fansAdapter);
                } else {
                    noDataLayout.setVisibility(View.VISIBLE);
                    expertListView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_img_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_expert_fans);
        initViews();
        loadFans();
    }
}
