/*
 * Drives the tiered price screen from messages. 1 shows and 2 dismisses the static loadingDialog,
 * the reverse of SendProductHandler. 3 uploads the form. The no-argument Handler constructor binds
 * to the creating thread's Looper, and case 3 uses post() to return the reply to that thread.
 */
package net.galsalin.android.sale;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class SetTpriceHandler extends Handler {
		final Sale_SetTprice_Activity activity;

		SetTpriceHandler(Sale_SetTprice_Activity activity) {
			super();
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// 显示等待框
				if (Sale_SetTprice_Activity.loadingDialog != null) Sale_SetTprice_Activity.loadingDialog.show();
				break;
			case 2:
				// 关闭等待框
				if (Sale_SetTprice_Activity.loadingDialog != null) Sale_SetTprice_Activity.loadingDialog.dismiss();
				break;
			// The login key goes in the URL, while the tier bounds, prices, storage and goods id
			// are sent as form fields.
			case 3:
				// 发送结果
				String url = "http://www.shop-api.example/sale/v1/index.php?act=goods_online&op=set_class_infoAction2&key="
						+ activity.app.getLoginKey();

				Map<String, String> params = new HashMap<String, String>();
				params.put("num_low1", activity.lowNum1Text);
				params.put("num_high1", activity.highNum1Text);
				params.put("price1", activity.price1Text);
				params.put("num_low2", activity.lowNum2Text);
				params.put("num_high2", activity.highNum2Text);
				params.put("price2", activity.price2Text);
				params.put("num_low3", activity.lowNum3Text);
				// The third tier has a low bound and a price but no high bound.
				params.put("price3", activity.price3Text);
				params.put("storage", activity.storageText);
				params.put("goods_common_id", activity.commonId);

				// The post runs on a new thread so the handler's thread is not blocked by the
				// network call.
				new Thread(new Runnable() {
					@Override
					public void run() {
				// 取得HttpResponse
				String result = Sale_SetTprice_Activity.httpPost(url, params, "utf-8");

				// post() queues parsing back onto this handler's Looper, so parseResponse runs on
				// the thread that created the handler.
				post(new Runnable() {
					@Override
					public void run() {
				try {
					JSONObject jsonResult = new JSONObject(result);
					// 解析返回json串
					activity.parseResponse(jsonResult);

				} catch (JSONException e) {
					e.printStackTrace();
				}
					}
				});
					}
				}).start();
				break;
			default:
				break;
			}
		}
	}
