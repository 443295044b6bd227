/*
 * Opens a Goods_dianpu_Activity for a sub-category whose position is encoded in the clicked view's
 * id as the parent number times 1000 plus the child index.
 */
package net.galsalin.android.ui.type;

import android.content.Intent;
import android.view.View;

class SubCategoryClickListener implements View.OnClickListener {

	final Goods_dianpu_Activity activity;

	SubCategoryClickListener(Goods_dianpu_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The parent number starts at 1 and the child index at 0; for example, id 2003 reads
		// sonOfArrayJson.get(1).get(3). Child indexes must stay under 1000.
		String haah = id / 1000 + "";
		String sd = id % 1000 + "";
		int iha = Integer.parseInt(haah);
		int isd = Integer.parseInt(sd);
		String name = activity.sonOfArrayJson.get(iha - 1).get(isd)
				.get("stc_name").toString();
		Intent intent = new Intent();
		intent.setClass(activity, Goods_dianpu_Activity.class);
		intent.putExtra("name", activity.sonOfArrayJson.get(iha - 1).get(isd)
				.get("stc_name").toString());
		intent.putExtra("stc_id", activity.sonOfArrayJson.get(iha - 1).get(isd)
				.get("stc_id").toString());
		intent.putExtra("store_id", activity.sonOfArrayJson.get(iha - 1).get(isd)
				.get("store_id").toString());
		activity.startActivity(intent);
	}
}
