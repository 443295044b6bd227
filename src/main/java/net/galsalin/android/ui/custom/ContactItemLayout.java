/*
 * A LinearLayout holding one inflated sms_person_item row that shows the given text and runs a
 * search when tapped. A null or empty text only shows a toast asking for search input; any other
 * text opens GoodsTabActivity with it as both keyword and gc_name.
 */
package net.galsalin.android.ui.custom;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import net.talranor.android.R;
import net.galsalin.android.ui.type.GoodsTabActivity;

public class ContactItemLayout extends LinearLayout {
	public ContactItemLayout(final Context context, final String textName) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout layout = (LinearLayout) inflater.inflate(
				R.layout.sms_person_item, null);
		TextView text = (TextView) layout.findViewById(R.id.text_name);
		text.setText(textName);
		layout.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The null test comes first so equals is never called on a null reference.
				if(textName==null||textName.equals("")||textName.equals("")){
					Toast.makeText(context, "请输入搜索内容", Toast.LENGTH_SHORT).show();
				}else{
			        Intent intent = new Intent(context, GoodsTabActivity.class);  				
					intent.putExtra("keyword", textName);
					intent.putExtra("gc_name", textName);
					context.startActivity(intent);
				}
			}
		});
		// The inflated row becomes the only child of this layout.
		addView(layout);
	}
}
