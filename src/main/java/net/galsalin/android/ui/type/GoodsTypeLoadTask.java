/*
 * Runnable that runs loadGoodsDetail; a JSONException from it is only printed, so this task posts
 * no message of its own.
 */
package net.galsalin.android.ui.type;

import org.json.JSONException;

class GoodsTypeLoadTask implements Runnable {
	final Goods_Type_Activity activity;

	GoodsTypeLoadTask(Goods_Type_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			activity.loadGoodsDetail();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
