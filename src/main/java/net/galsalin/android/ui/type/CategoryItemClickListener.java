/*
 * Opens Fenlei_Activity for a tapped third-level category row. The row's two TextViews supply the
 * id and title, which go out as the gc_id and gc_name extras.
 */
package net.galsalin.android.ui.type;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.galsalin.android.ui.fenlei.Fenlei_Activity;

import net.talranor.android.R;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
	final Goods_Classification_Activity activity;

	CategoryItemClickListener(Goods_Classification_Activity outer) {
		this.activity = outer;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The id is read from the row's displayed text rather than from adapter data, so
		// type_sanji_titleid has to hold the category id when the row is bound.
		TextView cid = (TextView) view.findViewById(R.id.type_sanji_titleid);
		TextView text_type = (TextView) view.findViewById(R.id.type_sanji_title);
		String type_title = text_type.getText().toString();
		String type_id = cid.getText().toString();
		Intent fenleiIntent = new Intent();
		fenleiIntent.setClass(activity, Fenlei_Activity.class);
		fenleiIntent.putExtra("gc_id", type_id);
		fenleiIntent.putExtra("gc_name", type_title);
		activity.startActivity(fenleiIntent);

	}
}
