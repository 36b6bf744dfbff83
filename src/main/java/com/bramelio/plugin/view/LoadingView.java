package com.bramelio.plugin.view;

/** What the SDK shows while a request waits for its reply; a caller may set its own. */
public interface LoadingView {
    void show();

    void dismiss();
}
