/*
 * When message 0 arrives, loads the next screening page by incrementing page before loadGoods
 * runs; other codes are ignored.
 */
package net.galsalin.android.ui.type;

import android.os.Handler;
import android.os.Message;

class ScreeningPageHandler extends Handler {

	final Goods_screening screen;
	
	ScreeningPageHandler(Goods_screening screen){
		this.screen=screen;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 0:
				screen.page++;
	            screen.loadGoods();
				break;
			default:
				break;
			}
	}
	
}
