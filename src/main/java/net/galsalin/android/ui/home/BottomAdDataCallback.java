/*
 * Parses the home page response and fills HomePageFragment's views in a fixed order. Bottom ads go
 * into the gallery, up to three middle ads go into their image views, and topic lists are handed
 * to bindHomeData. Each middle ad gets its image loaded and a click listener whose owner is this
 * callback; the listener reaches the host fragment through that owner. All parsed state is kept on
 * the host, in homeItemsSecond, homeItems and the middle image views. Both the success and the
 * failure branch send message 1 to progressHandler.
 */
package net.galsalin.android.ui.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.HashMap;

import net.galsalin.android.model.ResponseData;
import net.galsalin.android.network.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BottomAdDataCallback implements ResponseCallback {
    final HomePageFragment host;

    BottomAdDataCallback(HomePageFragment host) {
        this.host = host;
    }

    @Override
    public void onResponse(ResponseData responseData) {
        // Any code other than 200 skips parsing and shows a load-failed toast.
        if (responseData.getCode() == 200) {
            String result = responseData.getJson();
            try {
                JSONObject newsObj = new JSONObject(result);

                // If the bottom_adv_list, middle_adv_list or topic_list key is missing, getString
                // throws JSONException. Control jumps to the catch, and every later section,
                // including bindHomeData, is skipped.
                String middle_advs = newsObj.getString("bottom_adv_list");

                JSONArray bottommiddle = new JSONArray(middle_advs);

                // A single LayoutParams object with 10-pixel side margins is shared by every
                // gallery image added below.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(host.itemHeight, host.itemWidth));
                layoutParams.leftMargin = 10;
                layoutParams.rightMargin = 10;
                for (int i = 0; i < bottommiddle.length(); i++) {
                    // Each ad entry becomes a map with image, link_href and keyword. An entry
                    // missing any of these keys throws and ends parsing.
                    HashMap data = new HashMap();
                    JSONObject bottom_adv_listObj = (JSONObject) bottommiddle.get(i);

                    data.put("image", bottom_adv_listObj.getString("image"));
                    data.put("link_href", bottom_adv_listObj.getString("link_href"));
                    data.put("keyword", bottom_adv_listObj.getString("keyword"));

                    host.homeItemsSecond.add(data);

                }
                // Gallery views are built from the whole homeItemsSecond list, with one
                // createGoodsImageView call per map, after all entries have been appended.
                for (int i = 0; i < host.homeItemsSecond.size(); i++) {
                    host.gallery.addView(host.createGoodsImageView((HashMap) host.homeItemsSecond.get(i)), layoutParams);

                }


                String abs = newsObj.getString("middle_adv_list");

                JSONArray newsArray = new JSONArray(abs);
                // Only the first three middle ads are shown, each in its own image view
                for (int i = 0; i < newsArray.length(); i++) {
                    // Indexes 0, 1 and 2 each map to one fixed view. For example, a list of two
                    // entries makes only middleAdvImage1 and middleAdvImage2 visible here.
                    if (i == 0) {

                        host.middleAdvImage1.setVisibility(View.VISIBLE);
                        JSONObject first_adv_listObj = (JSONObject) newsArray.get(i);
                        final String link_href = first_adv_listObj.getString("link_href");
                        final String keyword = first_adv_listObj.getString("keyword");

                        String url = first_adv_listObj.getString("image");
                        // The same image URL is passed both to loadTopGoods and to the image
                        // loader that fills middleAdvImage1.
                        host.loadTopGoods(url);
                        host.imageLoader.displayImage(first_adv_listObj.getString("image"),host.middleAdvImage1, host.imageOptions);
                        // The listener is given this callback rather than the fragment, and
                        // reaches the fragment through its owner field.
                        host.middleAdvImage1.setOnClickListener(new MiddleAdFirstClickListener(this,link_href,keyword));
                    }
                    if (i == 1) {
                        JSONObject second_adv_listObj = (JSONObject) newsArray.get(i);
                        host.middleAdvImage2.setVisibility(View.VISIBLE);
                        final String link_href = second_adv_listObj.getString("link_href");
                        final String keyword = second_adv_listObj.getString("keyword");
                        host.loadMiddleGoods(second_adv_listObj.getString("image"));
                        host.imageLoader.displayImage(second_adv_listObj.getString("image"), host.middleAdvImage2, host.imageOptions);
                        host.middleAdvImage2.setOnClickListener(new MiddleAdSecondClickListener(this,link_href,keyword));
                    }
                    if (i == 2) {
                        JSONObject third_adv_listObj = (JSONObject) newsArray.get(i);
                        host.middleAdvImage3.setVisibility(View.VISIBLE);
                        final String link_href = third_adv_listObj.getString("link_href");
                        final String keyword = third_adv_listObj.getString("keyword");
                        host.loadBottomGoods(third_adv_listObj.getString("image"));
                        host.imageLoader.displayImage(third_adv_listObj.getString("image"), host.middleAdvImage3, host.imageOptions);
                        host.middleAdvImage3.setOnClickListener(new MiddleAdThirdClickListener(this,link_href,keyword));
                    }
                }
                String topic_list = newsObj.getString("topic_list");
                JSONArray topic_listArray = new JSONArray(topic_list);
                for (int i = 0; i < topic_listArray.length(); i++) {
                    HashMap<String, String> topic_list_map = new HashMap<String, String>();
                    JSONObject topic_listObj = (JSONObject) topic_listArray.get(i);

                    topic_list_map.put("t_name", topic_listObj.getString("t_name"));
                    topic_list_map.put("t_more_link", topic_listObj.getString("t_more_link"));
                    // goods_list is stored as the raw text of that field and is not parsed here.
                    topic_list_map.put("goods_list", topic_listObj.getString("goods_list"));

                    host.homeItems.add(topic_list_map);
                }
                host.bindHomeData(host.homeItems);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // This runs after the try block, so the progress message still goes out when a
            // JSONException stopped parsing.
            host.progressHandler.sendEmptyMessage(1);
        } else {
            Toast.makeText(host.getActivity(), "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
            host.progressHandler.sendEmptyMessage(1);
        }
    }
}
