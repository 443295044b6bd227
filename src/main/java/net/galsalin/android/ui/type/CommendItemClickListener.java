/*
 * Opens a further detail screen when a recommended goods is tapped, passing its goods_id. The item
 * is read from the activity's commendGrid by position, so the grid's adapter must hold CommendList
 * objects.
 */
package net.galsalin.android.ui.type;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import net.galsalin.android.model.CommendList;

/** Opens the detail of a recommended goods. */
class CommendItemClickListener implements AdapterView.OnItemClickListener {
	final GoodsDetailsActivity activity;

	CommendItemClickListener(GoodsDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CommendList commend = (CommendList) activity.commendGrid.getItemAtPosition(position);
		Intent intent = new Intent(activity, GoodsDetailsActivity.class);
		intent.putExtra("goods_id", commend.getGoods_id());
		activity.startActivity(intent);
	}
}
