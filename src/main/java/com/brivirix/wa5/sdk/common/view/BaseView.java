/*
 * A horizontal, centered row used as a pressable list item. The constructor loads the normal and
 * pressed backgrounds under the zpay/ path and combines them into a state drawable, then creates
 * an icon view and a text view without attaching either. setIcon and setContent each attach their
 * child when called, so the call order decides whether the icon sits left or right of the text.
 */
package com.brivirix.wa5.sdk.common.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivirix.sdk.common.utils.DisplayUtil;
import com.brivirix.sdk.common.utils.ResourceUtil;

public class BaseView extends LinearLayout {

	/**
	 * Path prefix joined with file names and passed to ResourceUtil.loadDrawable.
	 */
	public static final String ADV_PIC = "zpay/";

	protected Drawable normalDrawable;
	protected Drawable pressedDrawable;
	private ImageView iconView;
	private TextView contentView;
	private Context context;
	private LinearLayout.LayoutParams iconParams;
	private LinearLayout.LayoutParams contentParams;

	public BaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		normalDrawable = ResourceUtil.loadDrawable(this.context,
				ADV_PIC +"list_selector_background_default.9.png");
		pressedDrawable = ResourceUtil.loadDrawable(this.context,
				ADV_PIC +"list_selector_background_pressed.9.png");

		this.setOrientation(HORIZONTAL);
		this.setGravity(Gravity.CENTER);
		this.setPadding(0, DisplayUtil.dp(this.context, 5), 0,
				DisplayUtil.dp(this.context, 5));

		this.setBackgroundDrawable(addStateDrawable(normalDrawable,
				pressedDrawable));

		iconView = new ImageView(this.context);
		contentView = new TextView(this.context);
		contentView.setTextSize(18);
		contentView.setTextColor(Color.BLACK);
		
		// The icon is fixed at 50x50 dp with 10 dp side margins and 5 dp top and bottom margins;
		// the text takes the full width with the same margins.
		iconParams = new LinearLayout.LayoutParams(DisplayUtil.dp(getContext(), 50), DisplayUtil.dp(getContext(), 50));
		iconParams.setMargins(DisplayUtil.dp(getContext(), 10), DisplayUtil.dp(getContext(), 5), DisplayUtil.dp(getContext(), 10), DisplayUtil.dp(getContext(), 5));
		contentParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		contentParams.setMargins(DisplayUtil.dp(getContext(), 10), DisplayUtil.dp(getContext(), 5), DisplayUtil.dp(getContext(), 10), DisplayUtil.dp(getContext(), 5));

	}

	/**
	 * StateListDrawable uses the first state set that matches, so pressed must come before
	 * enabled, and the empty set is the fallback for any other state.
	 */
	public StateListDrawable addStateDrawable(Drawable normal, Drawable pressed) {
		StateListDrawable bg = new StateListDrawable();
		bg.addState(new int[] { android.R.attr.state_pressed }, pressed);
		bg.addState(new int[] { android.R.attr.state_enabled }, normal);
		bg.addState(new int[] {}, normal);
		return bg;
	}
	
	public void setContent(String content) {
		if (contentView == null) throw new RuntimeException("请先初始化");
		contentView.setText(content);
		// Call once per instance: a second call adds the same view again while it already has a
		// parent, and addView then throws IllegalStateException.
		this.addView(contentView, contentParams);
	}

	public void setIcon(Drawable icon) {
		if (iconView == null) throw new RuntimeException("请先初始化");
		iconView.setImageDrawable(icon);
		// Same rule as setContent: a repeated call adds an icon that already has a parent.
		this.addView(iconView, iconParams);
	}

}
