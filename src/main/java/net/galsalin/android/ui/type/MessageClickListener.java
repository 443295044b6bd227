/*
 * Click handler in Goods_Classification_Activity that starts MsgActivity with an explicit intent
 * and no extras.
 */
package net.galsalin.android.ui.type;

import android.content.Intent;
import android.view.View;

import net.galsalin.android.ui.home.MsgActivity;

class MessageClickListener implements View.OnClickListener {
	final Goods_Classification_Activity activity;

	MessageClickListener(Goods_Classification_Activity outer) {
		this.activity = outer;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MsgActivity.class);
		activity.startActivity(intent);
	}
}
