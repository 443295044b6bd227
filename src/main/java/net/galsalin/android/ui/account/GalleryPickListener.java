package net.galsalin.android.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import net.galsalin.android.ui.custom.dialog.ActionSheetItemCallback;

/**
 * 相册按钮点击回调类: opens the gallery with request code 2, which the certification steps read in
 * onActivityResult.
 */
class GalleryPickListener implements ActionSheetItemCallback {

    final Activity activity;

    GalleryPickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int which) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, 2);
    }
}
