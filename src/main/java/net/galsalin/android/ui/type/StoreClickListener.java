/*
 * Opens the store page using wap_url, store_name and store_id from activity.infoMap, which is
 * filled from store_info in the detail response.
 */
package net.galsalin.android.ui.type;

import android.content.Intent;
import android.view.View;

// 进入店铺首页
class StoreClickListener implements View.OnClickListener {

	final Goodsxiangxi_Activity	activity;

	StoreClickListener(Goodsxiangxi_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, Goods_dianpu_Activity.class);
		// infoMap exists only when the response had store_info, and each of these keys must be
		// present because toString() is called on every value.
		intent.putExtra("dianpu_url", activity.infoMap.get("wap_url").toString());
		intent.putExtra("name", activity.infoMap.get("store_name").toString());
		intent.putExtra("store_id", activity.infoMap.get("store_id").toString());
		intent.putExtra("biaoji", "biaoji");
		activity.startActivity(intent);
	}
}
