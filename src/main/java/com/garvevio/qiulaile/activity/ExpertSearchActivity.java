/*
 * Searches experts by nickname. The search button sends the typed text to MainActivity's
 * dataCenter with this activity as the DataLoadListener. onDataLoaded receives the result, stores
 * its list and hands it to the adapter. Tapping a row opens RecomHomeActivity for the expert found
 * at that position in the stored list, so the list field and the adapter contents must stay in
 * step.
 */
package com.garvevio.qiulaile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.garvevio.qiulaile.DataLoadListener;
import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.adapter.ExpertListAdapter;
import com.garvevio.server.Interface;

import java.util.List;

public class ExpertSearchActivity extends BaseActivity implements View.OnClickListener, DataLoadListener {

    private ImageView backButton;

    private EditText searchEdit;

    private TextView searchButton;

    private ListView resultList;

    private ExpertListAdapter resultAdapter;

    /**
     * Holds the last non-empty search result so that an item click can map a row position back to
     * an expert.
     */
    private List<Interface.ExpertBaseInfo> expertList;

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.id_img_back);
        backButton.setOnClickListener(this);

        searchEdit = (EditText) findViewById(R.id.id_edit_search);

        resultList = (ListView) findViewById(R.id.id_list_search);

        searchEdit.setOnClickListener(this);
        searchButton = (TextView) findViewById(R.id.id_txt_search);
        searchButton.setOnClickListener(this);

        resultAdapter = new ExpertListAdapter(this);
        resultList.setAdapter(resultAdapter);

        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The null and size checks cover a click that arrives before any result has been
                // stored.
                if (expertList != null && expertList.size() > position) {
                    Interface.ExpertBaseInfo info = expertList.get(position);
                    Intent intent = new Intent(ExpertSearchActivity.this, RecomHomeActivity.class);
                    // The expert's uid is passed under the key expertID.
                    intent.putExtra("expertID", info.getUid());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_img_back:
                finish();
                break;
            case R.id.id_txt_search:
                // Only an empty string is rejected; text made of spaces is sent as it is, because
                // it is not trimmed.
                if (TextUtils.isEmpty(searchEdit.getText().toString())) {
                    Toast.makeText(ExpertSearchActivity.this, "请输入专家昵称", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    if (MainActivity.getInstance() != null
                            && MainActivity.getInstance().dataCenter != null) {
                        // The search result reaches onDataLoaded instead of being returned here.
                        // If MainActivity or its dataCenter is null, the tap does nothing.
                        MainActivity.getInstance().dataCenter.searchExpert(searchEdit.getText().toString(), this);
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_expert_search);

        initViews();
    }

    @Override
    public void onDataLoaded(final Object result, int type) {
        com.garvevio.server.Interface.ExpertList expertListInfo =
                (com.garvevio.server.Interface.ExpertList) result;
        if (expertListInfo != null) {
            if (expertListInfo.getBaseInfoList() != null
                    && expertListInfo.getBaseInfoCount() > 0) {
                expertList = expertListInfo.getBaseInfoList();
                resultAdapter.setExperts(expertList);
                resultList.setVisibility(View.VISIBLE);
            } else {
                resultList.setVisibility(View.GONE);
                Toast.makeText(ExpertSearchActivity.this, "没有搜索到专家", Toast.LENGTH_SHORT)
                        .show();
            }
        } else {
            resultList.setVisibility(View.GONE);
            Toast.makeText(ExpertSearchActivity.this, "没有搜索到专家", Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
