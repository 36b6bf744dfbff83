/*
 * Binds expert records to RecyclerView rows that use the same item layout as the list adapter.
 * onCreateViewHolder delegates to inflateHolder, whose ExpertRecyclerHolder looks up the row's
 * child views once. onBindViewHolder casts the holder and passes it to bindHolder, which fills
 * those views from the expert at the position. The list, the follow-mode flag and the two label
 * colours are fixed at construction. Tapping a row opens RecomHomeActivity with the expert's uid
 * as the "expertID" extra.
 */
package com.garvevio.qiulaile.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.activity.MainActivity;
import com.garvevio.qiulaile.activity.RecomHomeActivity;
import com.garvevio.server.Interface;
import com.garvevio.util.ImageLoader;

import java.util.List;

public class ExpertRecyclerAdapter extends RecyclerView.Adapter {

	private Activity activity;

	private List<Interface.ExpertBaseInfo> expertList;

	private int loseColor;

	private int highlightColor;

	/**
	 * True: only followStatus 3 shows a marker. False: statuses 1 and 3 both do.
	 */
	private boolean singleFollowMode;

	public ExpertRecyclerAdapter(Activity activity, List<Interface.ExpertBaseInfo> expertList, boolean singleFollowMode) {
		super();
		this.activity = activity;
		this.expertList = expertList;
		this.singleFollowMode = singleFollowMode;

		loseColor = activity.getResources().getColor(R.color.ColorPieLose);
		highlightColor = activity.getResources().getColor(R.color.ColorOrange);
	}

	@Override
	public int getItemCount() {
		// The list is held by reference, so the count follows whatever its owner has put in it.
		return expertList.size();
	}

	/**
	 * Inflates against parent without attaching, so the row gets the parent's layout params while
	 * RecyclerView does the attaching itself.
	 */
	public ExpertRecyclerHolder inflateHolder(ViewGroup parent, int position) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.layout_expert_list_item, parent, false);
		return new ExpertRecyclerHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because onCreateViewHolder only ever creates ExpertRecyclerHolder
		// instances.
		bindHolder((ExpertRecyclerHolder) holder, position);
		
	}

	public void bindHolder(ExpertRecyclerHolder holder, int position) {
		// Position must lie within the list; a null entry leaves the holder showing its previous
		// content.
		final Interface.ExpertBaseInfo expert = expertList.get(position);

		if (expert != null) {

			String url = expert.getHeadPicUrlTn();
			if (!TextUtils.isEmpty(url)) {
				// The last loadAvatar argument is false only when a logged-in user exists with
				// this expert's uid; every other path passes true.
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
			// keeps its space.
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
			// Any value other than 2 or 3 hides the second badge, so a recycled holder never keeps
			// a badge from an earlier row; e.g. 0 or 1 gives INVISIBLE.
			if (expertLevel2 != 2 && expertLevel2 != 3) {
				holder.flag2Image.setVisibility(View.INVISIBLE);
			} else if (expertLevel2 == 2) {
				holder.flag2Image.setVisibility(View.VISIBLE);
				holder.flag2Image.setImageResource(R.drawable.icon_expert1_new);
			} else if (expertLevel2 == 3) {
				holder.flag2Image.setVisibility(View.VISIBLE);
				holder.flag2Image.setImageResource(R.drawable.icon_expert2_new);
			}

			int followStatus = expert.getFollowStatus();

			// Example: followStatus 1 shows the single marker only outside singleFollowMode,
			// status 3 shows the double marker in both modes, and anything else gives GONE.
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

			// Level 1 pairs the blue background with loseColor text; any other level with
			// non-empty text gets the plain background with highlightColor text.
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

			// Rebuilt on every bind because it captures this row's expert; reusing an older
			// listener would open the previous expert.
			View.OnClickListener listener = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(activity, RecomHomeActivity.class);
					intent.putExtra("expertID", expert.getUid());
					activity.startActivity(intent);
				}
			};

			holder.layoutShow.setOnClickListener(listener);

			// Cleared first so that a recycled holder does not keep the previous expert's name
			// when this expert has none.
			holder.nameText.setText("");
			if (!TextUtils.isEmpty(expert.getUserName())) {
				holder.nameText.setText(expert.getUserName());
			}

			holder.fansText.setText("粉丝数" + expert.getFansCnt());
			// Both rate fields are reset, so they stay empty unless a second stat entry has
			// non-empty values; e.g. with getRcmStatCount() of 1 nothing is shown.
			holder.rateText.setText("");
			holder.rateNameText.setText("");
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
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
		return inflateHolder(parent, position);
	}

	/**
	 * Looks up the row's child views once at creation; bindHolder reads these private fields
	 * directly because the class is nested in the adapter.
	 */
	public static class ExpertRecyclerHolder extends RecyclerView.ViewHolder {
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

		public ExpertRecyclerHolder(View itemView) {
			super(itemView);

			layoutShow = (LinearLayout) itemView.findViewById(R.id.id_layout_show);

			nameText = (TextView) itemView.findViewById(R.id.id_txt_name);
			labelImage = (ImageView) itemView.findViewById(R.id.id_txt_label);
			label2Text = (TextView) itemView.findViewById(R.id.id_txt_labe2);
			label3Text = (TextView) itemView.findViewById(R.id.id_txt_labe3);
			fansText = (TextView) itemView.findViewById(R.id.id_txt_fans);
			rateText = (TextView) itemView.findViewById(R.id.id_txt_rate);
			rateNameText = (TextView) itemView.findViewById(R.id.id_txt_rate_name);

			flagImage = (ImageView) itemView.findViewById(R.id.id_img_flag);
			flag2Image = (ImageView) itemView.findViewById(R.id.id_img_flag2);

			headImage = (ImageView) itemView.findViewById(R.id.id_img_head);
		}
	}

}
