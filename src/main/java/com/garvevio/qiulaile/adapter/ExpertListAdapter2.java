/*
 * Binds a list of expert records to rows of a ListView-style list, one row per record. getView
 * inflates a row only when no recycled view is offered and caches its child views in an
 * ExpertListHolder stored as the view's tag. On each call it fills that row from the expert at the
 * position: avatar, verification and level badges, follow marker, labels, fans count and one
 * return figure. The list and the follow-mode flag are fixed at construction, and the two label
 * colours are read from resources there once. Tapping a row opens RecomHomeActivity for that
 * expert's uid.
 */
package com.garvevio.qiulaile.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.activity.MainActivity;
import com.garvevio.qiulaile.activity.RecomHomeActivity;
import com.garvevio.server.Interface;
import com.garvevio.util.ImageLoader;

import java.util.List;

public class ExpertListAdapter2 extends BaseAdapter {

	private Activity activity;

	private List<Interface.ExpertBaseInfo> expertList;

	private int loseColor;

	private int highlightColor;

	/**
	 * When true, only followStatus 3 gets a marker; when false, status 1 also gets the single
	 * marker.
	 */
	private boolean singleFollowMode;

	public ExpertListAdapter2(Activity activity, List<Interface.ExpertBaseInfo> expertList, boolean singleFollowMode) {
		super();
		this.activity = activity;
		this.expertList = expertList;
		this.singleFollowMode = singleFollowMode;

		// Resolved once here so each bind reuses the colour ints instead of looking them up per
		// row.
		loseColor = activity.getResources().getColor(R.color.ColorPieLose);
		highlightColor = activity.getResources().getColor(R.color.ColorOrange);
	}

	/**
	 * Indexes the list directly: a position outside 0..size-1 throws from List.get, and a null
	 * entry is returned as is and handled in getView.
	 */
	public Interface.ExpertBaseInfo getExpert(int position) {
		return expertList.get(position);
	}

	@Override
	public int getCount() {
		return expertList.size();
	}

	@Override
	public Object getItem(int position) {
		return getExpert(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ExpertListHolder holder;

		// A recycled row already carries its holder as its tag, so the findViewById lookups run
		// once per row view, not once per bind.
		if (convertView == null) {
			holder = new ExpertListHolder();
			convertView = LayoutInflater.from(activity).inflate(R.layout.layout_expert_list_item, null);

			holder.layoutShow = (LinearLayout) convertView.findViewById(R.id.id_layout_show);

			holder.nameText = (TextView) convertView.findViewById(R.id.id_txt_name);
			holder.labelImage = (ImageView) convertView.findViewById(R.id.id_txt_label);
			holder.label2Text = (TextView) convertView.findViewById(R.id.id_txt_labe2);
			holder.label3Text = (TextView) convertView.findViewById(R.id.id_txt_labe3);
			holder.fansText = (TextView) convertView.findViewById(R.id.id_txt_fans);
			holder.rateText = (TextView) convertView.findViewById(R.id.id_txt_rate);
			holder.rateNameText = (TextView) convertView.findViewById(R.id.id_txt_rate_name);

			holder.flagImage = (ImageView) convertView.findViewById(R.id.id_img_flag);
			holder.flag2Image = (ImageView) convertView.findViewById(R.id.id_img_flag2);

			holder.headImage = (ImageView) convertView.findViewById(R.id.id_img_head);

			convertView.setTag(holder);
		} else {
			holder = (ExpertListHolder) convertView.getTag();
		}

		final Interface.ExpertBaseInfo expert = getExpert(position);

		// A null entry leaves the row showing whatever it was inflated or last bound with.
		if (expert != null) {

			String url = expert.getHeadPicUrlTn();
			if (!TextUtils.isEmpty(url)) {
				// The last loadAvatar argument is false only when a logged-in user exists and has
				// this expert's uid; with no MainActivity instance, no user centre or no user,
				// true is passed.
				if (MainActivity.getInstance() != null && MainActivity.getInstance().userCenter != null) {
					Interface.UserInfo myUser = MainActivity.getInstance().userCenter.getUserInfo();
					if (myUser != null) {
						// the logged-in user's own head picture
						if (myUser.getUid() == expert.getUid()) {
							ImageLoader
									.getInstance()
									.loadAvatar(activity, url, holder.headImage, false);
						} else {
							ImageLoader
							.getInstance()
							.loadAvatar(activity, url, holder.headImage,true);
						}
					}else{
						ImageLoader
						.getInstance()
						.loadAvatar(activity, url, holder.headImage,true);
					}
				}else{
					ImageLoader
					.getInstance()
					.loadAvatar(activity, url, holder.headImage,true);
				}
			} else {
				holder.headImage.setImageResource(R.drawable.icon_head);
			}

			int v = expert.getVLevel();
			// vLevel 1 gives the red badge and 2 the blue one; any other value hides the badge but
			// keeps its space (INVISIBLE, not GONE).
			if (v == 1) {
				holder.flagImage.setVisibility(View.VISIBLE);
				holder.flagImage.setImageResource(R.drawable.icon_mine_v_red);
			} else if (v == 2) {
				holder.flagImage.setVisibility(View.VISIBLE);
				holder.flagImage.setImageResource(R.drawable.icon_mine_v_blue);
			} else {
				holder.flagImage.setVisibility(View.INVISIBLE);
			}

			int expertLevel2 = expert.getExpertLevel2();
			if (expertLevel2 == 1) {
				holder.flag2Image.setVisibility(View.INVISIBLE);
			} else if (expertLevel2 == 2) {
				holder.flag2Image.setVisibility(View.VISIBLE);
				holder.flag2Image.setImageResource(R.drawable.icon_expert1_new);
			} else if (expertLevel2 == 3) {
				holder.flag2Image.setVisibility(View.VISIBLE);
				holder.flag2Image.setImageResource(R.drawable.icon_expert2_new);
			}

			int followStatus = expert.getFollowStatus();

			// Example: followStatus 1 shows the single marker only when singleFollowMode is false,
			// status 3 shows the double marker in both modes, and any other value removes the
			// marker from the layout.
			if (singleFollowMode) {
				if (followStatus == 3) {
					holder.labelImage.setImageResource(R.drawable.icon_notice_double);
					holder.labelImage.setVisibility(View.VISIBLE);
				} else {
					holder.labelImage.setVisibility(View.GONE);
				}
			} else {
				if (followStatus == 1) {
					holder.labelImage.setImageResource(R.drawable.icon_notice_single);
					holder.labelImage.setVisibility(View.VISIBLE);
				} else if (followStatus == 3) {
					holder.labelImage.setImageResource(R.drawable.icon_notice_double);
					holder.labelImage.setVisibility(View.VISIBLE);
				} else {
					holder.labelImage.setVisibility(View.GONE);
				}
			}

			if (expert.getHasRcm()) {
				holder.label3Text.setVisibility(View.VISIBLE);
			} else {
				holder.label3Text.setVisibility(View.GONE);
			}

			// The level label appears only with non-empty text; level 1 gets the blue background
			// with loseColor text, and any other level gets the plain background with
			// highlightColor text.
			if (!TextUtils.isEmpty(expert.getExpertLevelStr())) {
				holder.label2Text.setText(expert.getExpertLevelStr());
				holder.label2Text.setVisibility(View.VISIBLE);

				if (expert.getExpertLevel() == 1) {
					holder.label2Text.setBackgroundResource(R.drawable.icon_fans_blue_expert);
					holder.label2Text.setTextColor(loseColor);
				} else {
					holder.label2Text.setBackgroundResource(R.drawable.icon_fans_expert);
					holder.label2Text.setTextColor(highlightColor);
				}
			} else {
				holder.label2Text.setVisibility(View.GONE);
			}

			// The listener captures this row's expert, so it is rebuilt on every bind to keep a
			// recycled row from opening the previously shown expert.
			View.OnClickListener listener = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(activity, RecomHomeActivity.class);
					intent.putExtra("expertID", expert.getUid());
					activity.startActivity(intent);
				}
			};

			holder.layoutShow.setOnClickListener(listener);

			if (!TextUtils.isEmpty(expert.getUserName())) {
				holder.nameText.setText(expert.getUserName());
			}

			// The fans count is appended to a fixed prefix, so a count of zero is still shown.
			holder.fansText.setText("粉丝数" + expert.getFansCnt());
			// Only the second stat entry (index 1) is shown, so at least two entries are needed;
			// e.g. with a count of 3, the entry at index 1 supplies the ROI and its name, each set
			// only when non-empty.
			if (expert.getRcmStatList() != null && expert.getRcmStatCount() >= 2) {
				Interface.RcmStat rcmStat = expert.getRcmStatList().get(1);
				if (rcmStat != null) {
					if (!TextUtils.isEmpty(rcmStat.getRcmRoi())) {
						holder.rateText.setText(rcmStat.getRcmRoi());
					}
					if (!TextUtils.isEmpty(rcmStat.getRcmRoiName())) {
						holder.rateNameText.setText(rcmStat.getRcmRoiName());
					}
				}
			}
		}

		return convertView;
	}

	/**
	 * Holds one row's child views so rebinds skip findViewById; it is kept on the row view as its
	 * tag.
	 */
	private static class ExpertListHolder {
		private LinearLayout layoutShow;

		private TextView nameText;
		private ImageView labelImage;
		private TextView label2Text;
		private TextView label3Text;
		private TextView fansText;
		private TextView rateText;
		private TextView rateNameText;

		private ImageView flagImage;
		private ImageView flag2Image;
		private ImageView headImage;
	}

}
