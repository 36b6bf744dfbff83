package com.garvevio.view;

import android.view.View;
import android.widget.PopupWindow;

/**
 * The popup window of the lottery type menu (PopupHelper.showTabPopup).
 */
public class CustomPopupWindow extends PopupWindow {

    public CustomPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }
}
