/*
 * Handles freight results sent by fetchFreight from its worker thread. It first dismisses any
 * loading dialog; 2000 shows the fetched freight and 500 only logs a failure message.
 */
package com.galsalin.android.ui.fenlei;

import android.os.Handler;
import android.os.Message;

class GoodsDetailHandler extends Handler {
	
	private final GoodsDetailFragment fragment;

	GoodsDetailHandler(GoodsDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		/** 等待对话框消失 */
		if (fragment.dialog != null) {
			// The dialog field is not cleared here, so later checks still find it non-null.
			fragment.dialog.dismiss();
		}
		switch (msg.what) {
		case 500:
			// 获取运费出错时
			System.out.println("获取失败");
			break;
		case 2000:

			fragment.freightView.setText("运费：" + fragment.freight);
			break;
		default:
			break;
		}
	}

}
