/*
 * Moves ShoppingReturnActivity one page forward and reloads via run(), but only while the last
 * response said more pages exist; otherwise it shows a toast.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;
import android.widget.Toast;

class NextPageClickListener3 implements View.OnClickListener {

	final ShoppingReturnActivity activity;
	
	NextPageClickListener3(ShoppingReturnActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.hasMore) {
			activity.curPage = activity.curPage + 1;
			activity.run();
		} else {
			Toast.makeText(activity, "没有下一页了哦~！", Toast.LENGTH_SHORT).show();
		}
	}

}
