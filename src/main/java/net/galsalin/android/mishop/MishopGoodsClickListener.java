/*
 * Opens Goodsdetailsx_Activity from the Mishop screen, sending the goods and shop ids fixed at
 * construction as the goods_id and mishop_id extras.
 */
package net.galsalin.android.mishop;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.galsalin.android.ui.fenlei.Goodsdetailsx_Activity;

class MishopGoodsClickListener implements OnClickListener {
	final Mishop mishop;
	final String goodsId;
	final String mishopId;
	
	MishopGoodsClickListener(Mishop mishop,String goodsId,String mishopId){
		this.mishop=mishop;
		this.goodsId=goodsId;
		this.mishopId=mishopId;
	}


	public void onClick(View v) {
		Intent intent = new Intent(mishop,
				Goodsdetailsx_Activity.class);
		intent.putExtra("goods_id", this.goodsId);
		intent.putExtra("mishop_id", this.mishopId);
		mishop.startActivity(intent);
	}

}
