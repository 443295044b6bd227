/*
 * Opens the goods detail screen for a tapped list row, passing the row's item and the activity's
 * shop id as extras.
 */
package net.galsalin.android.mishop;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galsalin.android.ui.fenlei.Goodsdetailsx_Activity;

import java.util.List;

import net.selrozo.model.ItemInfo;

// 商品项目点击监听器，点击后通过Intent进行页面间传值
class GoodsItemClickListener implements AdapterView.OnItemClickListener {
	final MishopShowActivity activity;
	final List goodsList;

	GoodsItemClickListener(MishopShowActivity activity, List goodsList) {
		this.activity = activity;
		this.goodsList = goodsList;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity,
				Goodsdetailsx_Activity.class);
		// The position indexes goodsList directly, so the list must match the adapter's rows; the
		// item's name field is what goes out as goods_id.
		intent.putExtra("goods_id", ((ItemInfo) goodsList.get(position))
				.getName());
		intent.putExtra("mishop_id", activity.shopId);
		activity.startActivity(intent);
	}
}
