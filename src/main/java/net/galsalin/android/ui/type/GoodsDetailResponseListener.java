/*
 * Parses the goods detail JSON reply, copies its parts into the activity's fields and adapters,
 * then signals the activity's handler. It sends 200 when everything parsed, 500 when the code is
 * missing or not "200", and 600 with errorMessage set when datas holds "error". The outer object's
 * "datas" string holds a second object whose goods_image, goods_info and mansong_info are
 * required, plus optional offer, yunfei, store, area, review and recommendation blocks. A
 * JSONException anywhere stops parsing and shows a format toast with no handler message, keeping
 * any fields already set.
 */
package net.galsalin.android.ui.type;

import android.widget.Toast;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import net.galsalin.android.model.CommendList;
import net.galsalin.android.model.GoodsDetails;
import net.galsalin.android.model.ManSongInFo;
import net.galsalin.android.model.ManSongRules;

import org.json.JSONException;
import org.json.JSONObject;

class GoodsDetailResponseListener implements Response.Listener<String> {

	final	Goodsxiangxi_Activity activity;
	
	GoodsDetailResponseListener(Goodsxiangxi_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		// Dismissed first, so the dialog closes on every path, parse errors included.
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		
		JSONObject data;
		// The amContents label lets a missing code leave the try block without running the rest of
		// the parsing.
		amContents:	try {
			data = new JSONObject(response);
			if (!data.has("code")) {
				// 服务器格式错误
				activity.handler.sendEmptyMessage(500);
				break amContents;
			}

			// optString turns a numeric 200 into "200", so both number and string codes match.
			if (data.optString("code").equals("200")) {
				// datas is itself JSON text, parsed into a second object that replaces the outer
				// one.
				data = new JSONObject(data.optString("datas"));
				if (data.has("error")) {
					// 失败
					activity.errorMessage = data.optString("error");
					activity.handler.sendEmptyMessage(600);
				} else {
					// 成功
					String goodsImage = data.getString("goods_image");
					// goods_image is a comma-separated URL list; for example, "a.jpg,b.jpg,c.jpg"
					// gives imageUrl "a.jpg" and imageCount 3, which
					// ParameterSpinnerSelectListener uses to find the last gallery position.
					String[] imageArr = goodsImage.split(",");
					activity.imageUrl = imageArr[0];
					activity.imageCount = imageArr.length;
					activity.galleryAdapter.setUrls(goodsImage.split(","));

					String goodsInfo = data.getString("goods_info");
					String mansongInfo = data.getString("mansong_info");
					GoodsDetails mGoodsDetail = GoodsDetails
							.newInstanceList(goodsInfo);
					// stock drives the zero-stock checks in the buy and spec listeners.
					activity.stock = Integer.parseInt(mGoodsDetail.getGoods_storage());

					if (data.has("offer_info")) {
						// The raw offer_info text is stored first and then replaced by its new_num
						// field.
						activity.remainingCount = data.optString("offer_info");
						JSONObject jso_offerNum = new JSONObject(
								data.optString("offer_info"));
						activity.remainingCount = jso_offerNum.getString("new_num");
						activity.changeType = jso_offerNum.getString("offer_type");
					}

					if (data.has("goods_info")) {
						JSONObject gjso = new JSONObject(
								data.optString("goods_info"));
						activity.calcTid = gjso.optString("transport_id");
						activity.shareTitle = gjso.optString("goods_name");
						activity.currentPrice = gjso.optString("goods_price");
						activity.marketPrice = gjso.optString("goods_marketprice");
						activity.text4 = gjso.optString("goods_state");
						activity.text5 = gjso.optString("goods_verify");

						// optString returns the text "null" for a JSON null; a missing spec_value
						// gives "" and so sets flag true.
						if (gjso.optString("spec_value").equals("null")) {
							activity.flag = false;
						} else {
							activity.flag = true;
						}
						// When yunfei is given, shippingMode 2 keeps the area picker closed and
						// calcResult takes that value.
						if (data.has("yunfei")) {
							activity.shippingMode = 2;
							activity.calcResult = data.optString("yunfei");
						}
					}
					if (data.has("store_info")) {
						// infoMap is rebuilt from every store_info key, and StoreClickListener
						// later reads wap_url, store_name and store_id from it.
						activity.infoMap = new HashMap<>();
						String storeInfo = data.getString("store_info");
						JSONObject jo_store = new JSONObject(storeInfo);
						activity.shopId = jo_store.optString("store_id");

						Iterator<String> it = jo_store.keys();
						while (it.hasNext()) {
							String key = it.next();
							activity.infoMap.put(key, jo_store.optString(key));
						}
					}
					// Empty or "null" mansong_info skips the rules; otherwise promoFlag is 1 and
					// promoAdapter receives them.
					if (!mansongInfo.equals("") && !mansongInfo.equals("null")
							&& mansongInfo != null) {
						activity.promoFlag = 1;
						ManSongInFo manSongInFo = ManSongInFo
								.newInstanceList(mansongInfo);
						ArrayList<ManSongRules> rules = ManSongRules
								.newInstanceList(manSongInFo.getRules());
						// 此处显示促销活动
						activity.promoAdapter.setRules(rules);
					}
					// Each area_list key becomes a map; for example, {"12":"X"} gives id "12" and
					// adds "X", the keys AreaItemClickListener reads. The maps are appended to
					// dataList without clearing it.
					if (data.has("area_list")) {
						JSONObject jso_area_list = new JSONObject(
								data.optString("area_list"));
						// 获取JSONObject中的所有key值
						Iterator<String> it = jso_area_list.keys();
						while (it.hasNext()) {
							HashMap<String, Object> map = new HashMap<String, Object>();
							String key = it.next();
							map.put("id", key);
							map.put("adds", jso_area_list.optString(key));
							activity.dataList.add(map);
						}
						activity.listAdapterHelper.setAreaList(activity.dataList);
					}

					if (data.has("one_evaluate")) {
						String one_evaluate = data.optString("one_evaluate");
						JSONObject jo_one_evaluate = new JSONObject(
								one_evaluate);
						// Review fields are read only when a reviewer name is present.
						if (jo_one_evaluate.has("geval_frommembername")) {
							activity.avatarUrl = jo_one_evaluate.optString("user_photo");
							activity.ratingValue = Float.parseFloat(jo_one_evaluate
									.optString("geval_scores"));
							activity.memberName = jo_one_evaluate
									.optString("geval_frommembername");
							activity.evaluateContent = jo_one_evaluate
									.optString("geval_content");
							activity.evaluateTime = jo_one_evaluate
									.optString("geval_addtime");
						}
					}

					if (data.has("goods_commend_list")) {
						ArrayList<CommendList> commendList = CommendList
								.newInstanceList(data
										.getString("goods_commend_list"));
						activity.recommendAdapter.setCommends(commendList);
					}
					// Sent last so the handler sees every field and adapter already set.
					activity.handler.sendEmptyMessage(200);
				}
			} else {
				activity.handler.sendEmptyMessage(500);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(activity, "数据格式异常！", Toast.LENGTH_SHORT).show();
		}
	}

}
