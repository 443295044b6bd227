/*
 * Handles the reply to posting an evaluation comment. On code 200 it reads "geval_id_list" from
 * the body; if that value is non-empty, it thanks the user and closes the screen.
 */
package net.galsalin.android.ui.mystore;

import android.util.Log;
import android.widget.Toast;

import net.galsalin.android.network.ResponseCallback;
import net.galsalin.android.model.ResponseData;

import org.json.JSONException;
import org.json.JSONObject;

class EvaluationCommentCallback implements ResponseCallback {
	final EvaluationDetailsActivity activity;
	EvaluationCommentCallback(EvaluationDetailsActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onResponse(ResponseData data) {
        if(data.getCode()== 200) {
        	String json = data.getJson();
        	Log.e("evaluation details json", json);
        	try {
				JSONObject object = new JSONObject(json);
				// getString throws when the key is absent, so that case ends in the catch with the
				// screen left open.
				String eval = object.getString("geval_id_list");
				if (eval != null && !eval.equals("")) {
					
					Toast.makeText(activity, "感谢您的评论~", Toast.LENGTH_SHORT).show();
					activity.finish();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
        }
    }
}
