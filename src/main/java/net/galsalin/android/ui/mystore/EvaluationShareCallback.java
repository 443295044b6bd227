/*
 * Handles the reply to sharing an evaluation. Success needs both code 200 and a body of exactly
 * "1".
 */
package net.galsalin.android.ui.mystore;

import android.app.ProgressDialog;
import android.widget.Toast;

import net.galsalin.android.network.ResponseCallback;
import net.galsalin.android.model.ResponseData;

class EvaluationShareCallback implements ResponseCallback {
	final EvaluationDetailsActivity activity;
	final ProgressDialog dialog;
	EvaluationShareCallback(EvaluationDetailsActivity activity, ProgressDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	@Override
	public void onResponse(ResponseData data) {
        // Both branches dismiss the progress dialog and finish the activity, so the screen closes
        // whether the share worked or not; only the toast differs.
        if(data.getCode() == 200 && data.getJson().equals("1"))
		{
        	Toast.makeText(activity, "晒单成功！感谢您的参与！", Toast.LENGTH_SHORT).show();
	        dialog.dismiss();
	        activity.finish();
        }
        else
		{
        	Toast.makeText(activity, "晒单失敗！請您稍後再試 ！", Toast.LENGTH_SHORT).show();
	        dialog.dismiss();
	        activity.finish();
        }
    }
}
