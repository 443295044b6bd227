/*
 * Opens MishopStre when a category view is clicked, passing as extra "next" the goodsIds entry
 * found with that view's id.
 */
package net.galsalin.android.mishop;

import android.content.Intent;
import android.view.View;

class CategoryClickListener implements View.OnClickListener{
	
	final AllProductActivity activity;
	
	CategoryClickListener(AllProductActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// The view id is the lookup key into goodsIds, so category views need ids that match its
		// entries.
		int id = v.getId();
		Intent intent=new Intent(activity, MishopStre.class);
		intent.putExtra("next", activity.goodsIds.get(id));
		activity.startActivity(intent);
		
		
	}
	
}
