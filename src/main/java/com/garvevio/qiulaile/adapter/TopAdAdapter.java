/*
 * Shows header ads in a RecyclerView. setAds swaps in the list and refreshes. Every position uses
 * the one holder type built by createTopHolder, and bindTopAd fills it with the ad's image, title
 * and the click behavior UIUtil attaches to the top layout.
 */
package com.garvevio.qiulaile.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.activity.MainActivity;
import com.garvevio.server.Interface;
import com.garvevio.util.ImageLoader;
import com.garvevio.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class TopAdAdapter extends RecyclerView.Adapter {

	private Activity activity;
	/**
	 * Starts empty, so getItemCount returns 0 until setAds supplies data. setAds keeps the given
	 * list by reference.
	 */
	private List<Interface.SingleAD> ads = new ArrayList();

	public TopAdAdapter(Activity activity) {
		this.activity = activity;
	}

	private Interface.SingleAD getAd(int position) {
		return this.ads.get(position);

	}

	/**
	 * 广告条数
	 */
	@Override
	public int getItemCount() {
		return ads.size();
	}

	/**
	 * 创建头部广告项
	 */
	public TopAdViewHolder createTopHolder(ViewGroup parent, int viewType) {
		View view = View.inflate(parent.getContext(),
				R.layout.layout_fragment_list_top_vp, null);
		TopAdViewHolder viewHolder = new TopAdViewHolder(view);
		return viewHolder;
	}

	class TopAdViewHolder extends RecyclerView.ViewHolder {
		ImageView headImage;
		TextView labelText;
		LinearLayout topLayout;

		public TopAdViewHolder(View v) {
			super(v);
			headImage = (ImageView) v.findViewById(R.id.id_img_head);
			labelText = (TextView) v.findViewById(R.id.id_txt_label);
			topLayout = (LinearLayout) v.findViewById(R.id.id_layout_top);

		}

	}

	/**
	 * 给头部广告栏设置数据
	 */
	public void bindTopAd(TopAdAdapter.TopAdViewHolder holder,
			final int position) {
		Interface.SingleAD bean = getAd(position);

		// The image is loaded only when a picture URL is present. Otherwise the holder's
		// image is cleared.
		if (!TextUtils.isEmpty(bean.getPicUrl())) {
			ImageLoader.getInstance().loadAvatar(activity, bean.getPicUrl(),
					holder.headImage, true);
		} else {
			// Clearing Glide's pending request first stops an image loading for a previous ad from
			// landing on this recycled holder after the image is reset.
			Glide.clear(holder.headImage);
			holder.headImage.setImageDrawable(null);
		}
		// Binds this ad to the top layout through the MainActivity instance and a fixed label
		// string.
		UIUtil.ZcjExpertSingleAD(bean, MainActivity.getInstance(),
				holder.topLayout, "赛事列表-专家推荐推广");
		holder.labelText.setText(bean.getTitle());

	}

	/**
	 * 顶部广告数据
	 */
	public void setAds(List<Interface.SingleAD> ads) {
		this.ads = ads;// 广告数据
		notifyDataSetChanged();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		return createTopHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindTopAd((TopAdAdapter.TopAdViewHolder) holder, position);

	}

}
