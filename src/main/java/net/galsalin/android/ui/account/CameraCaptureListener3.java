/*
 * Handles an action-sheet choice by starting the system image-capture intent on the bound
 * activity, with request code 1 marking the returned result.
 */
package net.galsalin.android.ui.account;

import android.content.Intent;

import net.galsalin.android.ui.custom.dialog.ActionSheetItemCallback;

class CameraCaptureListener3 implements ActionSheetItemCallback {
  final CreditIdenty1_2Activity activity;

  CameraCaptureListener3(CreditIdenty1_2Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(int which) {
    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
    this.activity.startActivityForResult(intent, 1);
  }
}
