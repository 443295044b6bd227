/*
 * Builds one page of BonusActivity's bonus list from a 200 reply. Each bonus_list entry becomes a
 * map of display strings and gets its own row view, and the load-more footer is re-added when more
 * pages exist. On a 200 reply, message 1 dismisses the loading dialog on every path, including no
 * data and exceptions.
 */
package net.galsalin.android.ui.mystore;

import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

import net.talranor.android.R;
import net.galsalin.android.model.ResponseData;
import net.galsalin.android.network.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class BonusListResponseCallback implements ResponseCallback {

	/**
	 * Reference to the parent Activity
	 */
	final BonusActivity activity;

	/**
	 * Constructor
	 * 
	 * @param activity
	 *            The parent Activity
	 */
	BonusListResponseCallback(BonusActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(ResponseData data) {

		if (data.getCode() == 200) {

			// The footer is removed first so the new rows go above it; it is added back at the
			// bottom only when hasMore is set.
			this.activity.listLayout.removeView(this.activity.footerView);

			String json = data.getJson();
			this.activity.hasMore = data.isHasMore();

			try {

				// bonusList is replaced here, so it holds only this page's entries, while rows
				// from earlier pages stay in listLayout.
				this.activity.bonusList = new ArrayList<HashMap<String, String>>();
				JSONObject jsonObject = new JSONObject(json);
				String catJson = jsonObject.getString("bonus_list");

				// The literal value false in place of an array means there are no bonuses, so the
				// scroll view is hidden and the empty view is shown.
				if (!"false".equals(catJson)) {

					this.activity.findViewById(R.id.bonus_scroll_view)
							.setVisibility(View.VISIBLE);
					this.activity.noDataView.setVisibility(View.GONE);
					JSONArray jsonArray = new JSONArray(catJson);
					Log.e("data", jsonArray.length() + "");
					
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject bonus = (JSONObject) jsonArray.get(i);

						// 解析数据
						HashMap<String, String> bonusItem = new HashMap<String, String>();
						bonusItem.put("typeName", bonus.getString("type_name"));
						bonusItem.put("typeMoney",
								bonus.getString("type_money"));
						// Stored as ready-to-show text. For example, a min_goods_amount of 100
						// becomes a label saying that orders of 100 yuan or more can use it.
						bonusItem.put("minGoodsAmount", "订单满 "
								+ bonus.getString("min_goods_amount") + " 元使用");

						bonusItem.put("use_start_date_str",
								bonus.getString("use_start_date_str"));
						bonusItem.put("use_end_date_str",
								bonus.getString("use_end_date_str"));
						bonusItem.put("bonus_color",
								bonus.getString("bonus_color"));

						this.activity.bonusList.add(bonusItem);
					}

					for (int i = 0; i < this.activity.bonusList.size(); i++) {
						this.activity.listLayout
								.addView(this.activity.createItemView(this.activity.bonusList
										.get(i)));
					}

					if (this.activity.hasMore) {
						this.activity.listLayout
								.addView(this.activity.footerView);
					}
					
					BonusActivity.handler.sendEmptyMessage(1);
					// curPage advances only after a page parses fully, not on the empty path or
					// the exception path.
					this.activity.curPage++;

				} else {

					this.activity.findViewById(R.id.bonus_scroll_view)
							.setVisibility(View.GONE);
					this.activity.noDataView.setVisibility(View.VISIBLE);
					BonusActivity.handler.sendEmptyMessage(1);
				}

			} catch (Exception e) {
				e.printStackTrace();
				// On a failure, the footer is put back only if it has no parent, since adding a
				// view that already has a parent throws.
				if (this.activity.hasMore
						&& this.activity.footerView.getParent() == null) {
					this.activity.listLayout
							.addView(this.activity.footerView);
				}
				BonusActivity.handler.sendEmptyMessage(1);
			}
		}
	}
}
