/*
 * Appends the next page of favourite goods below the home list. On a 200 response, a body of
 * exactly [] removes the footer and reports that there is no more. Otherwise each goods object
 * becomes a map of four strings, the maps are paired into rows, and each row is rendered by
 * createFavoritePairView into favoriteLayout. Responses with other codes are ignored.
 */
package net.galsalin.android.ui.home;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.galsalin.android.model.ResponseData;

import net.galsalin.android.network.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LoadMoreCallback implements ResponseCallback
{
	final HomeAc activity;

	LoadMoreCallback(HomeAc activity)
	{
		this.activity = activity;
	}

	@Override
	public void onResponse(ResponseData response)
	{
		if(response.getCode() == 200)
		{
			String json = response.getJson();
			try
			{
				// This is a plain text compare, so it only matches an empty array written with no
				// spaces.
				if(json.equals("[]"))
				{
					activity.showToast("没有更多了");
					activity.favoriteLayout.removeView(activity.footerView);
				}
				else
				{
					JSONArray items = new JSONArray(json);
					List list = new ArrayList();
					Map map = new HashMap();

					for(int i = 0; i < items.length(); i++)
					{
						Map item = new HashMap();

						JSONObject object = (JSONObject)items.get(i);
						item.put("goods_id", object.getString("goods_id"));
						item.put("goods_name", object.getString("goods_name"));
						item.put("goods_price", object.getString("goods_price"));
						item.put("goods_image", object.getString("goods_image"));

						// Items are grouped in rows of two: "f" is the first, "s" the second
						if((i % 2) == 0)
						{
							map.put("f", item);
						}
						else
						{
							map.put("s", item);
							list.add(map);
							map = new HashMap();
						}
					}

					// Keeps a trailing half-filled row that holds only "f".
					if(!map.isEmpty())
					{
						list.add(map);
					}

					// With an odd item count the last item gets a row of its own: 5 items give 3
					// rows.
					for(int i = 0; i < list.size(); i++)
					{
						activity.favoriteLayout.addView(activity.createFavoritePairView((Map)list.get(i)));
					}

					// Removing the footer and adding it again keeps it as the last child, after
					// the new rows.
					activity.favoriteLayout.removeView(activity.footerView);
					activity.favoriteLayout.addView(activity.footerView);

					// Incremented only after rows were added. A parse error throws inside the loop
					// before any addView call, so the layout and the page count stay unchanged.
					activity.currentPage++;
				}
			}
			catch(JSONException e)
			{
				e.printStackTrace();
			}
		}
	}
}
