package com.aspsine.swipetoloadlayout;

/**
 * Part of the small working replacement for the SwipeToLoadLayout library (not served here):
 * called when the user pulls the layout down to refresh.
 */
public interface OnRefreshListener {
    void onRefresh();
}
