/*
 * Drives MyShopAdapter's progress dialog from messages: 3 shows it, 1 dismisses it, and 2
 * dismisses it and toasts a load failure; other codes are ignored.
 */
package net.galsalin.android.mishop;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class MyShopHandler2 extends Handler{

	final MyShopAdapter adapter;
	MyShopHandler2(MyShopAdapter adapter){
		this.adapter = adapter;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1://成功
			adapter.progressDialog.dismiss();
			break;
		case 2://失败
			adapter.progressDialog.dismiss();
			Toast.makeText(adapter.activity, "加载失败喔，请稍后重试！", Toast.LENGTH_SHORT).show();
			break;
		case 3://加载条正在加载中
			adapter.progressDialog.show();
			break;
		default:
			break;
		}
	}
}
