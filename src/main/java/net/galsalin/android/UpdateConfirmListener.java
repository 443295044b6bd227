/*
 * Confirm button of the update dialog. It builds the download URL from the file name in the server
 * JSON and starts AppUpdateService with the app name and that URL as extras. It then closes the
 * dialog.
 */
package net.galsalin.android;

import android.content.Intent;
import android.view.View;

import com.dramevo.service.AppUpdateService;

import net.galsalin.android.ui.custom.dialog.UpdateDialog;

import org.json.JSONObject;

class UpdateConfirmListener implements View.OnClickListener {

    final UpdateCheckListener outer;
    final JSONObject json;
    final UpdateDialog dialog;

    UpdateConfirmListener(UpdateCheckListener updateCheckListener, JSONObject jsonObject, UpdateDialog dialog) {
        this.outer = updateCheckListener;
        this.json = jsonObject;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        try {

            // The file value is appended to a fixed upload directory. A missing file key throws
            // here, before the service starts, and the dialog stays open.
            String downUrl = "http://www.shop.example/data/upload/client/" + json.getString("file");

            Intent updateIntent = new Intent(outer.activity, AppUpdateService.class);
            updateIntent.putExtra("Key_App_Name", "示例应用");
            updateIntent.putExtra("Key_Down_Url", downUrl);
            outer.activity.startService(updateIntent);

            dialog.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }


    }
}
