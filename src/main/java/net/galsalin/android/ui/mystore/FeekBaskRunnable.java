/*
 * Background task that posts the feedback and turns the JSON reply into a message code for the
 * activity's handler.
 */
package net.galsalin.android.ui.mystore;

import net.galsalin.android.ui.more.LogManager;

import org.json.JSONException;
import org.json.JSONObject;

class FeekBaskRunnable implements Runnable {
	final FeekBaskActivity activity;
	FeekBaskRunnable(FeekBaskActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
        try {
            String json = activity.postFeedback();
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.has("code")) {
                // A "code" other than "200", or a missing "code" key, yields message 500.
                if (jsonObject.optString("code").equals("200")) {
                    String datas = jsonObject.optString("datas");
                    // "datas" values of at most three characters are treated as status flags: "0"
                    // sends 2 and "1" sends 3. Any other short value sends nothing.
                    if (datas.length() <= 3) {
                        if (datas.equals("0")) {
                            activity.handler.sendEmptyMessage(2);
                        }
                        if (datas.equals("1")) {
                            activity.handler.sendEmptyMessage(3);
                        }
                    } else {
                        // Longer values are parsed as an object. Its "error" text is stored in
                        // errorMessage before message 600 is sent, so the handler finds it set.
                        JSONObject obj = new JSONObject(jsonObject.optString("datas"));
                        if (obj.has("error")) {
                            activity.errorMessage = obj.optString("error");
                            new LogManager(activity).saveLog(activity.errorMessage);
                            activity.handler.sendEmptyMessage(600);
                        }
                    }
                } else {
                    activity.handler.sendEmptyMessage(500);
                }
            } else {
                activity.handler.sendEmptyMessage(500);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.handler.sendEmptyMessage(500);
        }
    }
}
