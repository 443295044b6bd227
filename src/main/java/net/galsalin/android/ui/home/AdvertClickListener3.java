/*
 * Opens an advert's target page in WebForActivity when a banner view is tapped, taking both values
 * from the AdvertList it was built with.
 */
package net.galsalin.android.ui.home;

import android.content.Intent;
import android.view.View;

import net.galsalin.android.model.AdvertList;

class AdvertClickListener3 implements View.OnClickListener {
	final NewHomeActivity activity;
	final AdvertList advert;

	AdvertClickListener3(NewHomeActivity activity, AdvertList advert) {
		this.activity = activity;
		this.advert = advert;
	}

	@Override
	public void onClick(View v) {
		String weburl = advert.getKeyword();
		String wtitle = advert.getLink();
		// Nothing starts when the keyword is null or empty; the "weburl" extra carries the link
		// value and the "title" extra carries the keyword.
		if (weburl != null && !weburl.equals("") && !weburl.equals("")) {
			Intent intent = new Intent();
			intent.putExtra("weburl", wtitle);// 传入url
			intent.putExtra("title", weburl);// 传入网站标题
			intent.setClass(activity, WebForActivity.class);// 跳转页面
			activity.startActivity(intent);

		}

	}
}
