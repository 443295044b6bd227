/*
 * Share action on the details screen: it refuses with a toast while goods_is_evaluate is "0" and
 * uploads the activity's selected images for any other value.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;
import android.widget.Toast;

class ShareEntryClickListener implements View.OnClickListener {
	final EvaluationDetailsActivity activity;

	ShareEntryClickListener(final EvaluationDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.getIntent().getStringExtra("goods_is_evaluate").equals("0")) {
			Toast.makeText(activity, "您得评论了以后才可以晒单哦~",
					Toast.LENGTH_SHORT).show();

		} else {

			activity.uploadImages(activity.imgs);

		}

	}
}
