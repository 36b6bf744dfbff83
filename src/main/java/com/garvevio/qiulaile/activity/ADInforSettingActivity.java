/*
 * Shows contact details passed in the intent extras "Desc", "WeixinName", "Weixin" and
 * "QrcodeUrl": a description, a contact line and a QR image loaded from the URL. The left button
 * copies the weixin value to the clipboard. The right button saves the QR picture through
 * PictureSaver, and the top layout closes the screen. onCreate must run before any click, because
 * it fills the fields and fetches the clipboard service that onClick uses.
 */
package com.garvevio.qiulaile.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garvevio.qiulaile.R;
import com.garvevio.util.ImageLoader;
import com.garvevio.util.PictureSaver;

public class ADInforSettingActivity extends Activity implements View.OnClickListener{
	private TextView inforText,contentText;
	private LinearLayout contentLayout,topFinishLayout;	
	private TextView leftButton,rightButton;
	/**
	 * Set in onCreate; the copy branch of onClick calls it without a null check.
	 */
	private ClipboardManager clipboard = null;
	private ImageView showImage;
	/**
	 * These start as "" but onCreate overwrites them with getStringExtra, which gives null for an
	 * absent key. TextUtils.isEmpty treats null and "" alike, so each later check covers both
	 * cases.
	 */
	private	String description = "";
	private	String weixinName = "";
	private	String weixin = "";
	private	String qrcodeUrl = "";
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.id_layout_top_finish:
			finish();
			break;
		case R.id.id_btn_left:
			// With an empty weixin value the click does nothing, and no toast is shown.
			if(!TextUtils.isEmpty(this.weixin)){
				ClipData cd = ClipData.newPlainText("text", weixin);
				// 元数据放到系统剪贴板
				clipboard.setPrimaryClip(cd);
				Toast.makeText(ADInforSettingActivity.this, "复制成功!", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.id_btn_right:
			// Only a non-empty URL is handed to PictureSaver, with this activity as the context.
			if(!TextUtils.isEmpty(this.qrcodeUrl)){
				PictureSaver.downloadPicture(qrcodeUrl, this);
			}
			break;
		default:
			break;
		}	
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_ad_infor_dialog);
		
		clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
		
		description = this.getIntent().getStringExtra("Desc");
		weixinName = this.getIntent().getStringExtra("WeixinName");
		weixin = this.getIntent().getStringExtra("Weixin");
		qrcodeUrl = this.getIntent().getStringExtra("QrcodeUrl");
		
		contentText = (TextView)this.findViewById(R.id.id_text_content);
		inforText = (TextView)this.findViewById(R.id.id_text_infor);
		showImage = (ImageView)this.findViewById(R.id.id_img_show);
		
		leftButton = (TextView)this.findViewById(R.id.id_btn_left);
		leftButton.setOnClickListener(this);
		rightButton = (TextView)this.findViewById(R.id.id_btn_right);
		rightButton.setOnClickListener(this);
		if(!TextUtils.isEmpty(description)){
			contentText.setText(description);
		}
		else{
			// INVISIBLE hides the text but keeps its space in the layout, unlike GONE.
			contentText.setVisibility(View.INVISIBLE);
		}
		
		// The two parts are joined with no separator: name "ab" and weixin "cd" give "abcd". If
		// both are empty the view is hidden instead.
		String InforString = "";
		if(!TextUtils.isEmpty(weixinName)){
			InforString = InforString + weixinName;
		}
		
		if(!TextUtils.isEmpty(weixin)){
			InforString = InforString + weixin;
		}

		if(!TextUtils.isEmpty(InforString)){
			inforText.setText(InforString);
		}
		else{
			inforText.setVisibility(View.INVISIBLE);
		}
		
		// Without a URL the image view keeps whatever the layout gives it.
		if(!TextUtils.isEmpty(qrcodeUrl)){
			ImageLoader.getInstance().loadImage(this, qrcodeUrl, showImage);
		}
		contentLayout = (LinearLayout)this.findViewById(R.id.id_layout_content);
		// This view's id has no case in onClick, so its clicks reach the default branch and do
		// nothing.
		contentLayout.setOnClickListener(this);
		topFinishLayout = (LinearLayout)this.findViewById(R.id.id_layout_top_finish);
		topFinishLayout.setOnClickListener(this);
	}
}
