/*
 * Shares the goods with the name now shown and imageUrl, the first gallery picture set by the
 * detail reply.
 */
package net.galsalin.android.ui.type;

import android.view.View;

/** Shares the goods. */
class ShareClickListener implements View.OnClickListener {
	final GoodsDetailsActivity activity;

	ShareClickListener(GoodsDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.shareGoods(activity, activity.nameText.getText().toString(), activity.imageUrl);
	}
}
