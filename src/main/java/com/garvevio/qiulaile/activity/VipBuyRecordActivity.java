package com.garvevio.qiulaile.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.ZuCaiApp;
import com.garvevio.qiulaile.adapter.VipOrderAdapter;
import com.garvevio.server.Interface;
import com.garvevio.util.UIUtil;

public class VipBuyRecordActivity extends BaseActivity implements OnClickListener {

	private ListView recordList;
	
	private ImageView vipLevelImage;
	private RelativeLayout backLayout;
	private LinearLayout refundTimeLayout;
	private LinearLayout noDataLayout;
	
	private TextView remainDayText, usernameText, serviceText, buyVipText;
	/**
	 * Filled once in onCreate; the link listener reads it again at click time.
	 */
	private Interface.VIPOrderHistoryResponse vipOrderHistory;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_vip_buy_record);

		recordList = (ListView) findViewById(R.id.id_record_list);
		remainDayText = (TextView) findViewById(R.id.id_txt_remain_day);
		usernameText = (TextView) findViewById(R.id.id_txt_username);
		serviceText = (TextView) findViewById(R.id.id_txt_service);
		buyVipText = (TextView) findViewById(R.id.id_txt_buy_vip);
		vipLevelImage = (ImageView) findViewById(R.id.id_img_vip_level);
		backLayout = (RelativeLayout) findViewById(R.id.id_layout_record_back);
		backLayout.setOnClickListener(this);
		refundTimeLayout = (LinearLayout) findViewById(R.id.id_layout_refund_time);
		noDataLayout = (LinearLayout) findViewById(R.id.id_layout_nodata);
		
		// Replaces the paint flags with the underline flag alone, then turns anti-aliasing back
		// on.
		buyVipText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
		buyVipText.getPaint().setAntiAlias(true);//抗锯齿

		// 充值记录
		vipOrderHistory = MainActivity.getInstance().dataCenter.getVipOrderHistory();
		// The screen is filled only when the history and its status result are both non-null.
		// Otherwise every view keeps its layout default.
		if(null != vipOrderHistory && vipOrderHistory.getStatus().getRes() != null)
		{
            // Levels 1, 2 and 3 map to the VIP, SVIP and TVIP icons. Any other level, such as 0,
            // hides the badge.
            if(vipOrderHistory.getVipLevel() == 1)
            {
                vipLevelImage.setVisibility(View.VISIBLE);
                vipLevelImage.setImageResource(R.drawable.icon_vip);
            } else if(vipOrderHistory.getVipLevel() == 2)
            {
                vipLevelImage.setVisibility(View.VISIBLE);
                vipLevelImage.setImageResource(R.drawable.icon_svip);
            } else if(vipOrderHistory.getVipLevel() == 3)
            {
                vipLevelImage.setVisibility(View.VISIBLE);
                vipLevelImage.setImageResource(R.drawable.icon_tvip);
            }
			else
            {
                vipLevelImage.setVisibility(View.GONE);
            }

			// The greeting is set only when a user center exists.
			if(MainActivity.getInstance().userCenter != null)
			{
				String nickname = MainActivity.getInstance().userCenter.getUserInfo().getUsername();
				usernameText.setText("您好，"+nickname);	
			}
			
			// A non-empty buy text switches to link mode and hides the remaining-days row.
			// Otherwise that row is shown and the buy link is hidden.
			if(!TextUtils.isEmpty(vipOrderHistory.getBuyvipText()))
			{
				setupBuyVipLink();
			} else {
				refundTimeLayout.setVisibility(View.VISIBLE);
				// The day count is written only when positive; 0 or less keeps the layout's text.
				if(vipOrderHistory.getRemainingDays() > 0)
					remainDayText.setText(""+vipOrderHistory.getRemainingDays());

				buyVipText.setVisibility(View.GONE);
			}
			
			if(!TextUtils.isEmpty(vipOrderHistory.getContactInfo())) {
				serviceText.setText(vipOrderHistory.getContactInfo());
			}
			
			// A null or empty order list both show the no-data view. Only a non-empty list gets an
			// adapter.
			if(vipOrderHistory.getVipOrdersList() != null) {
				if(vipOrderHistory.getVipOrdersList().size() == 0) {
					recordList.setVisibility(View.GONE);
					noDataLayout.setVisibility(View.VISIBLE);
				}
				else {
					recordList.setVisibility(View.VISIBLE);
					noDataLayout.setVisibility(View.GONE);
					
					VipOrderAdapter adapter = new VipOrderAdapter(this, vipOrderHistory.getVipOrdersList());
					recordList.setAdapter(adapter);
				}
			}
			else {
				recordList.setVisibility(View.GONE);
				noDataLayout.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Shows the buy text in place of the remaining-days row. A click listener is attached only
	 * when a link exists.
	 */
	private void setupBuyVipLink() {
		refundTimeLayout.setVisibility(View.GONE);
		buyVipText.setVisibility(View.VISIBLE);
		buyVipText.setText(vipOrderHistory.getBuyvipText());
		
		if(vipOrderHistory.getBuyvipLink() != null) {
			buyVipText.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					Uri uri = Uri.parse(vipOrderHistory.getBuyvipLink());
					
					// Default value for a link without a scheme. getScheme then returns null, the
					// toString call throws, the exception is caught, and the link goes to the
					// non-web branch.
					String scheme = "NO";
					try {
						scheme = uri.getScheme().toString();
					} catch(Exception ex) {
					}
					if (scheme.equals("http") || scheme.equals("https")) {
						//网页地址，交给系统打开
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(intent);
					} else {
						//启动充值界面
						String desc = vipOrderHistory.getBuyvipLink();
						if (desc.startsWith("zcj://")) {
							int level = MainActivity.getInstance().userCenter.getVipLevel();
							
							Interface.VIPInfo vipInfo = MainActivity.getInstance().userCenter.getVipInfo();
							// Example: level 2 with no renewal flag of 1 shows the alert and
							// stops. Level 2 with the renewal flag at 1 skips this branch and
							// opens the renewal dialog.
							if(level > 1 && (vipInfo == null || vipInfo.getIsRenewalFee() != 1)) {
								UIUtil.showAlertDialog(VipBuyRecordActivity.this, "温馨提示", "您已经是高级VIP用户了，重新进此界面即可刷新", "确定", null);
								return;
							}
							else if(vipInfo != null && vipInfo.getIsRenewalFee() == 1)
							{
                                // The purchase dialog gets level 2, or 3 when isBall was set from
                                // resources by the splash screen.
                                int vipLp = 2;

                                if(ZuCaiApp.getInstance().isBall)
                                    vipLp = 3;

                                UIUtil.showBuyVIPDialog(VipBuyRecordActivity.this, vipLp, "充值记录界面", true, 0, null, false, 0);
							}
							else {
                                int vipLp = 2;

                                if(ZuCaiApp.getInstance().isBall)
                                    vipLp = 3;

                                // Same dialog with the renewal argument false, used for users at
                                // level 1 or below who have no renewal flag.
                                UIUtil.showBuyVIPDialog(VipBuyRecordActivity.this, vipLp, "充值记录界面", false, 0, null, false, 0);
							}
						}
					}
				}
			});
		}
	}
	
	@Override
	public void onClick(View v) {
		// Only the back layout is registered with this listener; tapping it closes the screen.
		switch(v.getId()) {
		case R.id.id_layout_record_back:
			finish();
			break;
		}
	}
}
