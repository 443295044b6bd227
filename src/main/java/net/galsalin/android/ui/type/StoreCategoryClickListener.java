/*
 * Opens another Goods_dianpu_Activity for the tapped category. The clicked view's id is the index
 * into fatherOfArrayJson, and that entry's stc_name, stc_id and store_id go into the intent as
 * name, stc_id and store_id.
 */
package net.galsalin.android.ui.type;

import android.content.Intent;
import android.view.View;

class StoreCategoryClickListener implements View.OnClickListener {
	final Goods_dianpu_Activity activity;

	StoreCategoryClickListener(Goods_dianpu_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		Intent intent = new Intent();
		intent.setClass(activity, Goods_dianpu_Activity.class);
		intent.putExtra("name", activity.fatherOfArrayJson.get(id).get("stc_name")
				.toString());
		intent.putExtra("stc_id", activity.fatherOfArrayJson.get(id).get("stc_id")
				.toString());
		intent.putExtra("store_id", activity.fatherOfArrayJson.get(id).get("store_id")
				.toString());
		activity.startActivity(intent);
	}
}
