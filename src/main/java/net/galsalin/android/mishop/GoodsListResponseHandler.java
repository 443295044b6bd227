/*
 * Turns a goods-list server response into string maps on the MishopStre activity and hands the
 * accumulated list to bindGoods. Each array entry becomes a fresh map of seven keys, which is
 * appended to activity.list. Responses with a code other than 200 are ignored.
 */
package net.galsalin.android.mishop;

import android.util.Log;

import java.util.HashMap;

import net.galsalin.android.model.ResponseData;
import net.galsalin.android.network.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

// 下载商品数据请求响应接口实现类
class GoodsListResponseHandler implements ResponseCallback {

	final MishopStre activity;

	GoodsListResponseHandler(MishopStre activity) {
		this.activity = activity;
	}

	// 回调实现，解析返回的商品JSON数据并绑定到列表
	@Override
	public void onResponse(ResponseData d) {
		if (d.getCode() == 200) {
			String source = d.getJson();
			JSONObject json;
			try {
				// JSONObject从服务器返回的String类型的json编码
				json = new JSONObject(source);
				// 获取goods_list内的json数据
				String c = json.getString("goods_list");
				// 封装成list
				JSONArray list = new JSONArray(c);
				Log.e("listlength" , list.length() + "");
				// This loop only appends to activity.list, so rows from earlier responses remain.
				for (int i = 0; i < list.length(); i++) {
					// 取得数组内第i+1个对象。
					JSONObject obj = (JSONObject) list.get(i);
					// 将item的数据添加到item中，map用于绑定到适配器类
					activity.item = new HashMap<String, String>();
					// 米店名称
					activity.item.put("mishop_name", obj
							.getString("mishop_name"));
					// 店主名称
					activity.item.put("mishop_member_name", obj
							.getString("mishop_member_name"));
					// 商品名称
					activity.item.put("commend_goods_name",
							obj.getString("commend_goods_name"));
					// 商品价格
					activity.item.put("commend_goods_price", obj
							.getString("commend_goods_price"));
					// 商品编号
					activity.item.put("goods_id",
							obj.getString("goods_id"));
					// 店铺编号
					activity.item.put("mishop_id",
							obj.getString("mishop_id"));
					// 商品图片
					activity.item.put("commend_goods_image_url", obj
							.getString("commend_goods_image_url"));
					// 添加到list类中
					activity.list.add(activity.item);
				}
				activity.bindGoods(activity, activity.list);
			} catch (Exception e) {
				// A missing key or bad JSON stops the loop; maps added before the failure stay in
				// the list, but bindGoods is not called.
				e.printStackTrace();
			}
		}
	}

}
