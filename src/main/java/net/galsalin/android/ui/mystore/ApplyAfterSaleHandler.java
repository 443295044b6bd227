/*
 * Turns result codes posted by worker runnables into UI updates for Apply_After_sale_Activity;
 * ApplyAfterSaleRequestRunnable sends 2, 3, 500 and 600. Code 200 fills the shop, image, name,
 * price and count views from orderInfo and goodsInfo. Code 3 reports success and closes with a
 * result, 2 and 500 show failure toasts, and 600 shows the server's errorMessage.
 */
package net.galsalin.android.ui.mystore;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

class ApplyAfterSaleHandler extends Handler {

	/**
	 * Reference to the parent Activity
	 */
	final Apply_After_sale_Activity activity;

	/**
	 * Constructor
	 * @param activity
	 * The parent Activity
	 */
	ApplyAfterSaleHandler(Apply_After_sale_Activity activity) { this.activity = activity; }

	@Override
	public void handleMessage(Message msg) {
		// The loading dialog is dismissed for every code, including unknown ones, before the
		// switch runs.
		if (this.activity.loadingDialog != null) { this.activity.loadingDialog.dismiss(); }

		switch (msg.what) {
			case 500:
				Toast.makeText(this.activity, "加载失败", Toast.LENGTH_SHORT).show();
				break;
			case 200:
				// 店铺
				this.activity.shopNameView.setText(this.activity.orderInfo.get("store_name").toString());
				// 产品图片
				this.activity.imageLoader.displayImage(this.activity.goodsInfo.get("goods_image").toString(), this.activity.goodsImageView, this.activity.displayOptions);
				// 产品名字
				this.activity.goodsNameView.setText(this.activity.goodsInfo.get("goods_name").toString());
				// 产品单价
				this.activity.goodsPriceView.setText("￥" + this.activity.goodsInfo.get("goods_price").toString());
				// 产品数量
				this.activity.goodsCountView.setText(" x" + this.activity.goodsInfo.get("goods_num").toString());
				// 预存款支付的订单隐藏线上退款选项
				String paymentCode = this.activity.orderInfo.get("payment_code").toString();
				
				// For an order paid by predeposit, the online-refund radio button is hidden so it
				// cannot be chosen.
				if (paymentCode.equals("predeposit"))
					this.activity.radioOnlineRefund.setVisibility(View.GONE);
				
				break;
			case 3:
				Toast.makeText(this.activity, "申请成功", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent();
				intent.putExtra("panduan", "chenggong");
				// Returns result code 100 and the panduan extra to the Activity that started this
				// one, and then closes.
				this.activity.setResult(100, intent);
				this.activity.finish();
				break;
			case 2:
				Toast.makeText(this.activity, "申请失败", Toast.LENGTH_SHORT).show();
				break;
			case 600:
				Toast.makeText(this.activity, this.activity.errorMessage, Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
		}

	}

}
