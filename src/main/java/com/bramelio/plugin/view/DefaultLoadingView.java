package com.bramelio.plugin.view;

import android.content.Context;

import com.fentenix.ui.widget.LoadingDialog;

/** The default loading view: the loading dialog of the fentenix SDK. */
public class DefaultLoadingView extends LoadingDialog implements LoadingView {

    public DefaultLoadingView(Context context) {
        super(context);
    }
}
