/*
 * Action-sheet callback that starts the system camera capture for CreditIdenty2_1Activity with
 * request code 1, which that activity's onActivityResult handles as a camera result.
 */
package net.galsalin.android.ui.account;

import android.content.Intent;
import android.provider.MediaStore;

import net.galsalin.android.ui.custom.dialog.ActionSheetItemCallback;

class CameraCaptureListener implements ActionSheetItemCallback {
  final CreditIdenty2_1Activity activity;

  CameraCaptureListener(CreditIdenty2_1Activity activity) {
    this.activity=activity;
  }

  @Override
  public void onClick(int which) {
    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    activity.startActivityForResult(intent, 1);
  }
}
