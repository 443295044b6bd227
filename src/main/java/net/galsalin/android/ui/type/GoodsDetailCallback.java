/*
 * Fills the goods detail screen from the goods_detail JSON reply, writing straight into the
 * activity's views, adapters and fields. The gallery, prices, promotion, areas, review and
 * recommendations are each read on their own, so a missing optional key only hides or skips that
 * section. A missing goods_info object throws a JSONException that stops everything after the
 * gallery and shows the format toast.
 */
package net.galsalin.android.ui.type;

import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Iterator;

import net.galsalin.android.model.CommendList;
import net.galsalin.android.model.GoodsDetails;
import net.galsalin.android.model.ManSongInFo;
import net.galsalin.android.model.ManSongRules;
import net.galsalin.android.model.ResponseData;
import net.galsalin.android.network.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/** Shows the goods_detail reply: pictures, name, prices, stock, promotion, areas, a review, recommendations. */
class GoodsDetailCallback implements ResponseCallback {
	final GoodsDetailsActivity activity;

	GoodsDetailCallback(GoodsDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(ResponseData responseData) {
		// Message 1 goes to the activity's handler before any check, so it is sent for failed and
		// error replies as well.
		activity.handler.sendEmptyMessage(1);
		if (responseData.getCode() != 200) {
			Toast.makeText(activity, "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
			return;
		}
		try {
			JSONObject data = new JSONObject(responseData.getJson());
			// A reply carrying an error key is shown as its message, and nothing on the screen
			// changes.
			if (data.has("error")) {
				Toast.makeText(activity, data.optString("error"), Toast.LENGTH_SHORT).show();
				return;
			}
			// goods_image is a comma-joined list; all pictures feed the gallery and the first is
			// kept for sharing, e.g. "a.jpg,b.jpg" gives two gallery pages and imageUrl a.jpg.
			String[] images = data.optString("goods_image").split(",");
			activity.imageUrl = images[0];
			activity.galleryAdapter.setUrls(images);
			activity.galleryAdapter.notifyDataSetChanged();

			JSONObject info = data.getJSONObject("goods_info");
			GoodsDetails details = GoodsDetails.newInstanceList(info.toString());
			activity.nameText.setText(details.getGoods_name());
			activity.priceText.setText("￥" + details.getGoods_price());
			activity.marketPriceText.setText("￥" + info.optString("goods_marketprice"));
			// selectedIndex receives the stock count parsed from goods_storage, the value later
			// passed on as goods_kucun.
			activity.selectedIndex = Integer.parseInt(details.getGoods_storage());
			activity.storeId = info.optString("transport_id");
			if (data.has("yunfei")) {
				activity.freightText.setText("运费：" + data.optString("yunfei"));
			}

			String mansong = data.optString("mansong_info");
			// optString yields the text null for a JSON null, so both that and an absent key hide
			// the promotion panel.
			if (!mansong.equals("") && !mansong.equals("null")) {
				activity.manSongLayout.setVisibility(View.VISIBLE);
				activity.manSongAdapter.setRules(ManSongRules.newInstanceList(ManSongInFo.newInstanceList(mansong).getRules()));
				activity.manSongAdapter.notifyDataSetChanged();
			} else {
				activity.manSongLayout.setVisibility(View.GONE);
			}

			JSONObject areas = data.optJSONObject("area_list");
			if (areas != null) {
				// Cleared first so a repeated reply replaces the areas instead of appending; each
				// key becomes a map {id: key, adds: its text}, e.g. {"11":"A"} gives one entry
				// with id 11.
				activity.dataList.clear();
				for (Iterator<String> it = areas.keys(); it.hasNext();) {
					String key = it.next();
					HashMap<String, Object> map = new HashMap<String, Object>();
					map.put("id", key);
					map.put("adds", areas.optString(key));
					activity.dataList.add(map);
				}
				activity.viewHelper.setAreaList(activity.dataList);
			}

			JSONObject evaluate = data.optJSONObject("one_evaluate");
			if (evaluate != null && evaluate.has("geval_frommembername")) {
				activity.commentLayout.setVisibility(View.VISIBLE);
				activity.usernameText.setText(evaluate.optString("geval_frommembername"));
				activity.commentText.setText(evaluate.optString("geval_content"));
				activity.timeText.setText(evaluate.optString("geval_addtime"));
				// A non-numeric score shows zero stars instead of failing the whole reply.
				try {
					activity.ratingBar.setRating(Float.parseFloat(evaluate.optString("geval_scores")));
				} catch (NumberFormatException e) {
					activity.ratingBar.setRating(0f);
				}
				ImageLoader.getInstance().displayImage(evaluate.optString("user_photo"), activity.avatarImage);
			} else {
				activity.commentLayout.setVisibility(View.GONE);
			}

			if (data.has("goods_commend_list")) {
				activity.commendAdapter.setCommends(CommendList.newInstanceList(data.getString("goods_commend_list")));
				activity.commendAdapter.notifyDataSetChanged();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(activity, "数据格式异常！", Toast.LENGTH_SHORT).show();
		}
	}
}
