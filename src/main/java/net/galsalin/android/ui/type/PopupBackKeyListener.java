/*
 * On a back key press, closes Goods_dianpu_Activity's popup if it is showing, discards it and
 * empties dianpufenlei_linearlayout.
 */
package net.galsalin.android.ui.type;

import android.view.KeyEvent;
import android.view.View;

class PopupBackKeyListener implements View.OnKeyListener {

	final Goods_dianpu_Activity activity;
	
	PopupBackKeyListener(Goods_dianpu_Activity activity){
		this.activity=activity;
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				if (activity.popupwindow_test != null && activity.popupwindow_test.isShowing()) {
					activity.popupwindow_test.dismiss();
					activity.popupwindow_test = null;
					activity.dianpufenlei_linearlayout.removeAllViews();
				}
			}
		}
		// Returns false even after closing the popup, so the back event is not consumed and still
		// reaches other handlers.
		return false;
	}

}
