/*
 * Moves ShoppingReturnActivity one page back and reloads via run(). On page 1 it keeps the page as
 * is and shows a toast instead.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;
import android.widget.Toast;

class PrevPageClickListener implements View.OnClickListener {

	final ShoppingReturnActivity activity;
	
	PrevPageClickListener(ShoppingReturnActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.curPage == 1) {
			Toast.makeText(activity, "已经是第一页了！", Toast.LENGTH_SHORT).show();
		} else {
			activity.curPage = activity.curPage - 1;
			activity.run();
		}
	}

}
