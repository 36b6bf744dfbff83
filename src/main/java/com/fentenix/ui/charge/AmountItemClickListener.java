/*
 * Handles a tap in the amount popup. It closes the shared popup, records the chosen index on the
 * dialog and shows that amount in whole units followed by the unit text.
 */
package com.fentenix.ui.charge;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

final class AmountItemClickListener implements AdapterView.OnItemClickListener {

	final PayDialog dialog;
	final TextView amountView;
	final String unit;

	AmountItemClickListener(PayDialog dialog, TextView amountView,
			String unit) {

		this.dialog = dialog;
		this.amountView = amountView;
		this.unit = unit;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		dialog.selectPopup.dismiss();
		// The index is stored on the dialog first, and the text is then read back through it. With
		// integer division, 1050 cents shows as "10" plus the unit.
		dialog.selectedAmountIndex = position;
		// amounts are stored in cents
		amountView.setText(String
				.valueOf(((Integer) dialog.amountList.get(dialog.selectedAmountIndex)).intValue() / 100)
				.concat(unit));
	}

}
