/*
 * Compares the server's version string with the app's appVersion. When they differ, it shows an
 * UpdateDialog with the new version and change log. Cancel is wired to UpdateDismissListener, and
 * confirm to UpdateConfirmListener, which receives the parsed JSON.
 */
package net.galsalin.android;

import net.galsalin.android.model.ResponseData;
import net.galsalin.android.network.ResponseCallback;
import net.galsalin.android.ui.custom.dialog.UpdateDialog;

import org.json.JSONObject;

class UpdateCheckListener implements ResponseCallback {

    final MainActivity activity;

    UpdateCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ResponseData responseData) {

        String json = responseData.getJson();

        try {

            final JSONObject jsonObject = new JSONObject(json);

            String version = jsonObject.getString("version");

            // This is plain string equality, so any difference, including an older server version,
            // counts as an update.
            if (activity.appVersion.equals(version)) {

            } else {

                final UpdateDialog dialog = new UpdateDialog(activity);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setVersion(jsonObject.getString("version"));
                dialog.setDetail(jsonObject.getString("change_log"));
                dialog.setCancelListener(new UpdateDismissListener(this, dialog));
                dialog.setConfirmListener(new UpdateConfirmListener(this, jsonObject, dialog));
                dialog.show();
            }

        } catch (Exception e) {
            // A missing key or bad JSON throws before show, so no dialog appears.
            e.printStackTrace();
        }

    }

}
