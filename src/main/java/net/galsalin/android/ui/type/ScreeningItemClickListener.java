/*
 * Opens Goodsdetailsx_Activity for the tapped goods and passes its goods_id as an extra.
 */
package net.galsalin.android.ui.type;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galsalin.android.ui.fenlei.Goodsdetailsx_Activity;

import net.galsalin.android.model.GoodsList;

class ScreeningItemClickListener implements AdapterView.OnItemClickListener {

	final Goods_screening screen;
	
	ScreeningItemClickListener(Goods_screening screen){
		this.screen=screen;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position is resolved through the list view rather than the goods list, so rows the
		// list adds itself map correctly. A null item starts nothing.
		GoodsList bean = (GoodsList) screen.goodsListView.getItemAtPosition(position);
        if (bean != null) {
            Intent intent = new Intent(screen, Goodsdetailsx_Activity.class);
            intent.putExtra("goods_id", bean.getGoods_id());
            screen.startActivity(intent);
        }
	}

}
