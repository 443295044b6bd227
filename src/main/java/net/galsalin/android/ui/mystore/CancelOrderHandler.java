/*
 * Turns result codes into UI updates for Cancel_order_Activity. Code 200 fills the shop name and
 * goods list from refundData, and 3 reports success, broadcasts a refresh and closes. Codes 2 and
 * 500 show failure toasts, and 600 shows the stored errorMessage.
 */
package net.galsalin.android.ui.mystore;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

class CancelOrderHandler extends Handler {

	/**
	 * Reference to the parent Activity
	 */
	final Cancel_order_Activity activity;

	/**
	 * Constructor
	 * @param activity
	 * The parent Activity
	 */
	CancelOrderHandler(Cancel_order_Activity activity) { this.activity = activity; }

	@Override
	public void handleMessage(Message msg) {
		// Every code, known or not, first dismisses the loading dialog if one exists.
		if (this.activity.loadingDialog != null) { this.activity.loadingDialog.dismiss(); }

		switch (msg.what) {
			case 600:
				Toast.makeText(this.activity, this.activity.errorMessage, Toast.LENGTH_SHORT).show();
				break;
			case 2:
				Toast.makeText(this.activity, "申请失败", Toast.LENGTH_SHORT).show();
				break;
			case 3:
				Toast.makeText(this.activity, "申请成功", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent();
				// This is the same action AddressListRefreshReceiver checks for, so a registered
				// receiver of it reloads its list.
				intent.setAction("www.selrozo.net");
				this.activity.sendBroadcast(intent);
				this.activity.finish();
				break;
			case 200:
				// 订单信息
				if (this.activity.refundData.containsKey("order")) {
					String json = this.activity.refundData.get("order").toString();
					HashMap<String, Object> map = this.activity.parseJsonToMap(json);
					this.activity.shopNameView.setText(map.get("store_name").toString());
					// 预存款支付的订单隐藏线上退款选项
					String status = map.get("payment_code").toString();
					// A predeposit order hides the online-pay radio button, so it cannot be chosen
					// for the refund.
					if (status.equals("predeposit"))
						this.activity.onlinePayRadio.setVisibility(View.GONE);
				}
				// 订单商品列表
				if (this.activity.refundData.containsKey("goods_list")) {
					String json2 = this.activity.refundData.get("goods_list").toString();
					ArrayList<HashMap<String, Object>> list = this.activity.parseJsonArray(json2);
					OrderDetailsAdapter myListViewAdapter = new OrderDetailsAdapter(this.activity, this.activity, list);
					this.activity.goodsListView.setAdapter(myListViewAdapter);
				}
				break;
			case 500:
				Toast.makeText(this.activity, "加载失败", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
		}
	}

}
