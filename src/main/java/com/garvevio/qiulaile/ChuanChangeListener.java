package com.garvevio.qiulaile;

/**
 * ChuanPopupWindow reports here each 串 choice that the user ticks or clears.
 */
public interface ChuanChangeListener {
	/**
	 * @param num      the 串 number, 2 to 8
	 * @param selected true when the choice was ticked, false when it was cleared
	 */
	void onChuanChanged(int num, boolean selected);
}
