/*
 * Shows one company's odds history. The title comes from the "company_name" extra, and
 * CompanyBetsFragment2 receives the same extras as its arguments. A back image closes the screen.
 */
package com.garvevio.qiulaile.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.fragment.CompanyBetsFragment2;

public class CompanyBetsActivity extends BaseActivity {
    private String tag = "CompanyBetsActivity";

    /**
     * Called when the activity is first created.
     *
     * @param savedInstanceState If the activity is being re-initialized after
     *                           previously being shut down then this Bundle contains the data it most
     *                           recently supplied in onSaveInstanceState(Bundle). <b>Note: Otherwise it is
     *                           null.</b>
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.company_bets_activity);

        Bundle paraBundle = getIntent().getExtras();
        String title = "本场赔率历史";
        // The name is prefixed when present, e.g. "X" gives "X 本场赔率历史". Without it the default
        // title stays.
        if (paraBundle.getString("company_name") != null) {
            title = paraBundle.getString("company_name").toString() + " 本场赔率历史";
        }
        TextView t = (TextView) findViewById(R.id.company_bets_title);
        t.setText(title);

        ImageView img_back = (ImageView) findViewById(R.id.id_img_back);
        // The custom back image stands in for a toolbar up button.
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        final CompanyBetsFragment2 fragment = new CompanyBetsFragment2();
        // The fragment gets the full extras bundle, company_name included.
        fragment.setArguments(paraBundle);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // replace swaps out any fragment already in the container.
        transaction.replace(R.id.company_bets_fragment_content, fragment);
        transaction.commit();

        // 友盟统计
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    public void onPause() {
        // Paired with onResume so the analytics agent records this screen's visible time.
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
