package com.brivirix.wa5.sdk.common.view;

import android.view.View;

/** The dialog's close button: tells the dialog's event listener. */
final class CloseListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        ThirdEngineDialog.engineEvent.close();
    }
}
