/*
 * Second step of a voucher exchange: it parses the voucher info reply and asks the user to confirm
 * before anything is redeemed.
 */
package net.galsalin.android.ui.mystore;

import android.app.AlertDialog;
import android.util.Log;

import net.galsalin.android.network.ResponseCallback;
import net.galsalin.android.model.ResponseData;

import org.json.JSONObject;

class ExchangeConfirmCallback implements ResponseCallback {
	final VoucherAdapter2 adapter;
	ExchangeConfirmCallback(VoucherAdapter2 adapter) {
		this.adapter = adapter;
	}
	@Override
	public void onResponse(ResponseData data) {
		if (data.getCode() == 200) {
			String mJson = data.getJson();
			Log.e("EXCHANGEJSON", mJson);
			try {
				JSONObject jobject = new JSONObject(mJson);
				String datas = jobject.getString("voucher_info");

				JSONObject obj = new JSONObject(datas);
				final String voucher_id = obj.getString("voucher_t_id");
				String voucher_desc = obj.getString("voucher_t_desc");
				// Message 1 dismisses the progress dialog before the confirm dialog appears; the
				// confirm button later shows it again with message 2.
				adapter.handler.sendEmptyMessage(1);
				AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
				builder.setTitle("您将兑换");
				builder.setMessage(voucher_desc);
				builder.setPositiveButton("确定", new ConfirmClickListener(this,voucher_id));
				builder.setNegativeButton("取消", new CancelClickListener(this));
				builder.create().show();
				
			} catch (Exception e) {
				adapter.handler.sendEmptyMessage(1);
				
				e.printStackTrace();
			}

		} else {
			adapter.handler.sendEmptyMessage(1);
		}
	}
}
