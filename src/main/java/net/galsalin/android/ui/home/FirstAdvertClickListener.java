/*
 * Handles a tap on the first advert of a two-item row; that advert's fields sit in the nested map
 * under "f". Goods adverts open the goods details screen with adv_link as the goods id. Others
 * open WebForActivity with adv_link and pic_name. When has_login is "1", the page opens only with
 * a non-empty login key, which is then passed as the key extra. Without that key a login prompt
 * toast appears.
 */
package net.galsalin.android.ui.home;

import android.content.Intent;
import android.view.View;

import com.galsalin.android.ui.fenlei.Goodsdetailsx_Activity;

import java.util.Map;

class FirstAdvertClickListener implements View.OnClickListener
{
	final HomeAc activity;
	final Map item;

	FirstAdvertClickListener(HomeAc activity, Map item)
	{
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onClick(View arg0)
	{
		if(((String)((Map)item.get("f")).get("link_type")).equals("goods"))
		{
			Intent intent = new Intent();
			intent.putExtra("goods_id", (String)((Map)item.get("f")).get("adv_link"));
			intent.setClass(activity, Goodsdetailsx_Activity.class);
			activity.startActivity(intent);
		}
		else
		{
			if(((String)((Map)item.get("f")).get("has_login")).equals("1"))
			{
				if((activity.app.getLoginKey() != null) && !activity.app.getLoginKey().equals(""))
				{
					Intent intent = new Intent();
					intent.putExtra("weburl", (String)((Map)item.get("f")).get("adv_link"));
					intent.putExtra("title", (String)((Map)item.get("f")).get("pic_name"));
					intent.putExtra("key", activity.app.getLoginKey());
					intent.setClass(activity, WebForActivity.class);
					activity.startActivity(intent);
				}
				else
				{
					activity.showToast("请登录!");
				}
			}
			else
			{
				// Pages that need no login get no key extra in this branch.
				Intent intent = new Intent();
				intent.putExtra("weburl", (String)((Map)item.get("f")).get("adv_link"));
				intent.putExtra("title", (String)((Map)item.get("f")).get("pic_name"));
				intent.setClass(activity, WebForActivity.class);
				activity.startActivity(intent);
			}
		}
	}
}
