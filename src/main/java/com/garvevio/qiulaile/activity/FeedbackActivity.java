/*
 * Lets the user send feedback and see earlier feedback entries. onCreate binds the views, attaches
 * a FeedbackAdapter and asks MainActivity's dataCenter for feedback, with this activity as the
 * listener. onDataLoaded fills the list when entries arrive. Submitting calls
 * dataCenter.submitFeedback, which returns its response directly, and the response's message is
 * shown to the user.
 */
package com.garvevio.qiulaile.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.garvevio.qiulaile.DataLoadListener;
import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.adapter.FeedbackAdapter;
import com.garvevio.server.Interface;
import com.garvevio.server.InterfaceBase;

import java.util.List;

public class FeedbackActivity extends BaseActivity
					implements View.OnClickListener, DataLoadListener
{
	private ImageView backButton;
	
	private TextView submitButton;
	
	private EditText feedbackEdit;
	
	private EditText contactEdit;
	
	private ListView feedbackList;
	
	private FeedbackAdapter feedbackAdapter = null;
	
	private void requestFeedbacks() {
		if (MainActivity.getInstance() != null 
				&& MainActivity.getInstance().dataCenter != null) {
			// Passes 100 and this activity; the entries come back through onDataLoaded.
			MainActivity.getInstance().dataCenter.requestFeedback(100, FeedbackActivity.this);
		}
	}
	
	private void submitFeedback() {
		if (MainActivity.getInstance() != null 
				&& MainActivity.getInstance().dataCenter != null) {
			// Text made only of spaces counts as empty, because the check trims it.
			if (TextUtils.isEmpty(feedbackEdit.getText().toString().trim())) {
				Toast.makeText(FeedbackActivity.this, "请输入您的反馈意见", Toast.LENGTH_SHORT).show();
			} else {
				String contact = "";
				// The contact stays empty unless it has non-blank text, in which case the
				// untrimmed text is sent.
				if(!TextUtils.isEmpty(contactEdit.getText().toString().trim())) {
					contact = contactEdit.getText().toString();
				}
				
				// The feedback text is also sent untrimmed.
				Interface.UserOPResponse response = MainActivity.getInstance().dataCenter
						.submitFeedback(feedbackEdit.getText().toString(), contact);
				
				// A null response shows nothing and keeps both fields. Otherwise the server's
				// description is shown on success and on failure alike, but only success clears
				// the fields.
				if (response != null) {
					if (response.getErrCode() == Interface.RUErrorCode.RU_OK) {
						if (!TextUtils.isEmpty(response.getErrDesc())) {
							Toast.makeText(FeedbackActivity.this,
								response.getErrDesc(), Toast.LENGTH_SHORT).show();
						}
						feedbackEdit.setText("");
						contactEdit.setText("");
					} else {
						if (!TextUtils.isEmpty(response.getErrDesc())) {
							Toast.makeText(FeedbackActivity.this,
									response.getErrDesc(), Toast.LENGTH_SHORT).show();
						}
					}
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
		case R.id.id_txt_submit:
			submitFeedback();
			break;
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		
		backButton = (ImageView) findViewById(R.id.id_img_back);
		backButton.setOnClickListener(this);
		
		submitButton = (TextView) findViewById(R.id.id_txt_submit);
		submitButton.setOnClickListener(this);
		
		feedbackEdit = (EditText) findViewById(R.id.id_edit_text);
		contactEdit = (EditText) findViewById(R.id.id_edit_text2);
		feedbackList = (ListView) findViewById(R.id.id_view_list);
		
		feedbackAdapter = new FeedbackAdapter(this);
		feedbackList.setAdapter(feedbackAdapter);
		
		requestFeedbacks();
	}

	@Override
	public void onDataLoaded(Object result, int type) {
		// The type argument is ignored. An empty list hides the view, and a null response leaves
		// the view as it was.
		InterfaceBase.GetFeedbackResponse response = (InterfaceBase.GetFeedbackResponse) result;
		if (response != null) {
			List<InterfaceBase.UserFeedBack> feedbacks = response.getFeedbackList();
			if (feedbacks != null && feedbacks.size() > 0) {
				feedbackList.setVisibility(View.VISIBLE);
				feedbackAdapter.setFeedbacks(feedbacks);
			} else {
				feedbackList.setVisibility(View.GONE);
			}
		}
	}
}
