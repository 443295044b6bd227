/*
 * Action-sheet callback that opens the system camera for CreditIdenty2_2Activity, whatever item
 * index is passed in.
 */
package net.galsalin.android.ui.account;

import android.content.Intent;
import android.provider.MediaStore;

import net.galsalin.android.ui.custom.dialog.ActionSheetItemCallback;

/**
 * 照相按钮点击回调类
 */
class CameraCaptureListener2 implements ActionSheetItemCallback {

    final CreditIdenty2_2Activity activity;

    CameraCaptureListener2(CreditIdenty2_2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int which) {
        // 调用相机拍照
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Request code 1 is the value the activity's result handling must match to receive the
        // photo.
        activity.startActivityForResult(captureIntent, 1);
    }

}
