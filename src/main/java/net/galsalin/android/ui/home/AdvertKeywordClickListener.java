/*
 * Opens an advert's link in WebForActivity titled with the advert's keyword when tapped. A null or
 * empty keyword makes the tap do nothing, whatever the link holds.
 */
package net.galsalin.android.ui.home;

import android.content.Intent;
import android.view.View;

import net.galsalin.android.model.AdvertList;

class AdvertKeywordClickListener implements View.OnClickListener
{
	final HomeAc activity;
	final AdvertList advert;

	AdvertKeywordClickListener(HomeAc activity, AdvertList advert)
	{
		this.activity = activity;
		this.advert = advert;
	}

	@Override
	public void onClick(View v)
	{
		String keyword = advert.getKeyword();
		String link = advert.getLink();
		if((keyword == null) || keyword.equals("") || keyword.equals(""))
		{
			return;
		}
		Intent intent = new Intent();
		// The link itself is not checked and is passed as it is.
		intent.putExtra("weburl", link);
		intent.putExtra("title", keyword);
		intent.setClass(activity, WebForActivity.class);
		activity.startActivity(intent);
	}
}
