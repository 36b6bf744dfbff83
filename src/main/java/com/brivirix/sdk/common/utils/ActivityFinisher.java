/*
 * Dialog click listener that finishes the Activity given at construction whenever the dialog
 * reports a click, for any button index.
 */
package com.brivirix.sdk.common.utils;

import android.app.Activity;
import android.content.DialogInterface;

final class ActivityFinisher implements DialogInterface.OnClickListener {
  ActivityFinisher(WxInfoDialog owner, Activity activity) {
    this.owner = owner;
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
     activity.finish();
  } 
  
  private final Activity activity;
  final WxInfoDialog owner;
}
