package net.galsalin.android.ui.mystore;

import android.view.View;
import android.widget.Toast;

/**
 * Loads the next page only while the last response reported more data; otherwise it shows a toast.
 */
class BonusLoadMoreListener implements View.OnClickListener {

	/**
	 * Reference to the parent Activity
	 */
	final BonusActivity activity;

	/**
	 * Constructor
	 * @param activity
	 * The parent Activity
	 */
	BonusLoadMoreListener(BonusActivity activity) { this.activity = activity; }

	@Override
	public void onClick(View view) {
		if (activity.hasMore) {
			activity.loadBonusList();
		} else {
			Toast.makeText(activity, "暂无更多数据!", Toast.LENGTH_SHORT).show();
		}
	}

}
