/*
 * Handles a pick in the type popup. It closes the popup, stores the type index, shows the chosen
 * label, and clears and reloads the amount list for that type.
 */
package com.fentenix.ui.charge;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

final class SpinnerItemClickListener implements AdapterView.OnItemClickListener {

	final PayDialog dialog;
	final TextView selectedView;
	final String[] items;

	SpinnerItemClickListener(PayDialog dialog, TextView selectedView,
			String[] items) {
		this.dialog = dialog;
		this.selectedView = selectedView;
		this.items = items;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		dialog.selectPopup.dismiss();
		dialog.selectedTypeIndex = position;
		// Resets the amount index to the first entry so it cannot point past the end of the new
		// list.
		dialog.selectedAmountIndex = 0;
		selectedView.setText(items[position]);
		dialog.amountList.clear();
		dialog.loadAmountList();
	}
}
