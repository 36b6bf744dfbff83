/*
 * Click handler that reads the builder's selectedIndex at click time, opens that pay type and then
 * records the click for tracking.
 */
package com.fentenix.ui.activity;

import android.view.View;

class SelectClickListener implements View.OnClickListener {

    final PayTypeListBuilder owner;

    SelectClickListener(PayTypeListBuilder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.onPayTypeClicked(this.owner.selectedIndex);
        this.owner.trackPayTypeClick(this.owner.selectedIndex);
    }
}
