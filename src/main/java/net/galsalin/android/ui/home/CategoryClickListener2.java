/*
 * Opens the category screen for the third entry of the shared goods list, passing its name as both
 * the keyword and gc_name extras.
 */
package net.galsalin.android.ui.home;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.galsalin.android.ui.fenlei.Fenlei_Activity;

import java.util.ArrayList;

/**
 * 分类标签
 */
class CategoryClickListener2 implements OnClickListener {
	final HomeActivity activity;
	final ArrayList<GoodsInfo> items;
		
	CategoryClickListener2(HomeActivity activity, ArrayList<GoodsInfo> items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void onClick(View v) {		
		// 跳转到分类页，传递分类名
		Intent i = new Intent(activity,Fenlei_Activity.class);
		// Index 2 is read at click time, so the list must hold at least three entries by then or
		// get throws.
		i.putExtra("keyword", items.get(2).getGcName());
		i.putExtra("gc_name", items.get(2).getGcName());
		activity.startActivity(i);
	}
}
