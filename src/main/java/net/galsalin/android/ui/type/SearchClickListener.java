/*
 * Click handler in Goods_Classification_Activity that opens SearchActivity through an explicit
 * intent with no extras.
 */
package net.galsalin.android.ui.type;

import android.content.Intent;
import android.view.View;

import net.galsalin.android.ui.search.SearchActivity;

class SearchClickListener implements View.OnClickListener {
	final Goods_Classification_Activity activity;

	SearchClickListener(Goods_Classification_Activity outer) {
		this.activity = outer;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, SearchActivity.class);
		activity.startActivity(intent);
	}
}
