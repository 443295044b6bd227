/*
 * Final step of a voucher exchange: it reports the result of the save request and closes the
 * progress dialog.
 */
package net.galsalin.android.ui.mystore;

import android.util.Log;
import android.widget.Toast;

import net.galsalin.android.network.ResponseCallback;
import net.galsalin.android.model.ResponseData;

import org.json.JSONException;
import org.json.JSONObject;

class ExchangeResultCallback implements ResponseCallback {
	final VoucherAdapter2 adapter;
	ExchangeResultCallback(VoucherAdapter2 adapter) {
		this.adapter = adapter;
	}
	@Override
	public void onResponse(ResponseData data) {
		if (data.getCode() == 200) {
			String mJson = data.getJson();
			 Log.e("EXCHANGEJSON2", mJson);
			// A body of exactly "1" means success. Any other body is parsed as JSON and its
			// "error" text is shown; a parse failure shows nothing.
			if (mJson.equals("1")) {
				Toast.makeText(adapter.context, "兑换成功，祝您购物愉快~", Toast.LENGTH_SHORT)
						.show();
			} else {
				try {
					JSONObject jobject = new JSONObject(mJson);
					String error = jobject.getString("error");
					Toast.makeText(adapter.context, error, Toast.LENGTH_SHORT).show();
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			// Message 1 is sent on both branches, so the progress dialog closes after any
			// response.
			adapter.handler.sendEmptyMessage(1);

		} else {
			adapter.handler.sendEmptyMessage(1);
		}
	}
}
