package com.fentenix.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that always reports focus so that its marquee keeps scrolling.
 */
public class MarqueeTextView extends TextView {

	public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MarqueeTextView(Context context) {
		super(context);
	}

	/**
	 * Reporting focus keeps the marquee running while another view holds real input focus.
	 */
	@Override
	public boolean isFocused() {
		return true;
	}
}
