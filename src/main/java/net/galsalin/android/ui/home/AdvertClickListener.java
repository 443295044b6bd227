/*
 * Opens the target of a tapped advert described by a map of string fields. Goods adverts open the
 * goods details screen with adv_link as the goods id. Other adverts open WebForActivity with
 * adv_link as the page and pic_name as its title. When has_login is "1", the page opens only if
 * the app holds a non-empty login key; otherwise a login prompt toast appears.
 */
package net.galsalin.android.ui.home;

import android.content.Intent;
import android.view.View;

import com.galsalin.android.ui.fenlei.Goodsdetailsx_Activity;

import java.util.Map;

class AdvertClickListener implements View.OnClickListener
{
	final HomeAc activity;
	final Map item;

	AdvertClickListener(HomeAc activity, Map item)
	{
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onClick(View v)
	{
		// item must hold link_type and, for non-goods adverts, has_login, since both are cast and
		// compared directly.
		if(((String)item.get("link_type")).equals("goods"))
		{
			Intent intent = new Intent();
			intent.putExtra("goods_id", (String)item.get("adv_link"));
			intent.setClass(activity, Goodsdetailsx_Activity.class);
			activity.startActivity(intent);
		}
		else
		{
			if(((String)item.get("has_login")).equals("1"))
			{
				if((activity.app.getLoginKey() != null) && !activity.app.getLoginKey().equals(""))
				{
					Intent intent = new Intent();
					intent.putExtra("weburl", (String)item.get("adv_link"));
					intent.putExtra("title", (String)item.get("pic_name"));
					intent.putExtra("key", activity.app.getLoginKey());
					intent.setClass(activity, WebForActivity.class);
					activity.startActivity(intent);
				}
				else
				{
					activity.showToast("请登录！");
				}
			}
			else
			{
				Intent intent = new Intent();
				intent.putExtra("weburl", (String)item.get("adv_link"));
				intent.putExtra("title", (String)item.get("pic_name"));
				// Without a login requirement the key is still passed, so the extra may be null or
				// empty here.
				intent.putExtra("key", activity.app.getLoginKey());
				intent.setClass(activity, WebForActivity.class);
				activity.startActivity(intent);
			}
		}
	}
}
