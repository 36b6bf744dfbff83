/*
 * Click handler that passes any click on its view to the activity's submitAmount.
 */
package com.fentenix.ui.activity;

import android.view.View;

class SelectAmountClickListener implements View.OnClickListener
{
    final SelectAmountActivity activity;
    SelectAmountClickListener(SelectAmountActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.submitAmount();
    }
}
