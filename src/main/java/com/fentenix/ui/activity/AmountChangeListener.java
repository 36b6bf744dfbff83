/*
 * Handles a pick in the amount grid of SelectAmountActivity. For the last cell it derives a figure
 * from the chosen amount, the selected pay type's Price and its RechrRate and shows it with
 * setVirtualCurrencyText; for any other cell it passes the chosen amount to updateAmountDisplay.
 */
package com.fentenix.ui.activity;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import com.fentenix.utils.AmountFormatter;

class AmountChangeListener implements SelectAmountActivity.AmountSelectListener {
    final SelectAmountActivity activity;

    AmountChangeListener(SelectAmountActivity activity) {
        this.activity = activity;
    }

    public void onAmountSelected(int position) {
        if (position == this.activity.amountList.size() - 1) {
            int value = this.activity.amountAdapter.getSelectedAmount() * 100;
            DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
            int rate = 0;
            // Example: amount 50 gives value 5000, Price 1000 leaves 4000, RechrRate 5 becomes
            // 0.05 (two decimals, rounded down) so rate is 200, and 3800 / 10 gives "380.00",
            // times 100 is 38000 for the formatter.
            int amount = (int) (((long) value) - this.activity.selectedPayType.Price);
            if (this.activity.selectedPayType.RechrRate > 0) {
                rate = new BigDecimal(amount).multiply(new BigDecimal(this.activity.selectedPayType.RechrRate).divide(new BigDecimal(100), 2, 1)).intValue();
            }
            String sAmount = AmountFormatter.format((float) (Float.valueOf(df.format(new BigDecimal(amount - rate).divide(new BigDecimal(10)))).floatValue() * 100.0f), "");
            this.activity.setVirtualCurrencyText(sAmount);
            return;
        }
        this.activity.updateAmountDisplay(this.activity.amountAdapter.getSelectedAmount());
    }
}
