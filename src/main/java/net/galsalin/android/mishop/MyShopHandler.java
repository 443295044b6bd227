/*
 * Drives the my-shop progress dialog from handler messages: 1 hides it, 2 hides it and shows a
 * load-failure toast, 3 shows it.
 */
package net.galsalin.android.mishop;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 显示进度条和处理请求响应
 */
class MyShopHandler extends Handler {
	final Mishop_MyShop shop;
	
	MyShopHandler(Mishop_MyShop shop){
		this.shop = shop;
	}
	
	
	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		// 隐藏进度条
		case 1:
			shop.progressDialog.dismiss();
			break;
		case 2:
			shop.progressDialog.dismiss();
			Toast.makeText(shop, "加载失败喔，请稍后重试！", Toast.LENGTH_SHORT).show();
			break;
		// 显示进度条
		case 3:
			shop.progressDialog.show();;
			break;
		// Any other message code is ignored and leaves the dialog as it is.
		default:
			break;
		}
	}
}
