/*
 * Fills DepartmentFragment from the server's showList reply. On HTTP 200 without an error, each
 * array entry becomes a string map of its goods or link fields and is appended to fragment.items.
 * Every item is then passed to fragment.createItemView and added to leftColumn or rightColumn, as
 * fragment.useLeftColumn alternates. Error bodies are shown as a toast and logged through
 * LogManager; other statuses show a fixed failure toast.
 */
package net.galsalin.android.ui.home;

import android.os.Bundle;
import android.widget.Toast;

import java.util.HashMap;

import net.galsalin.android.network.ResponseCallback;
import net.galsalin.android.model.ResponseData;
import net.galsalin.android.ui.more.LogManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ShowListResponseHandler implements ResponseCallback {
	final DepartmentFragment fragment;
	/**
	 * Passed unchanged to each createItemView call.
	 */
	final Bundle bundle;

	ShowListResponseHandler(DepartmentFragment fragment, Bundle bundle) {
		this.fragment = fragment;
		this.bundle = bundle;
	}

    @Override
    public void onResponse(ResponseData rd) {
        if (rd.getCode() == 200) {
            String json = rd.getJson();
            // Any body whose top-level object has an "error" key takes the error branch.
            if (!rd.hasError()) {
                try {
                    JSONObject jb = new JSONObject(json);
                    // showList must be a string that holds a JSON array; otherwise JSONException
                    // skips both the parsing and the layout.
                    String image_item = jb.getString("showList");
                    JSONArray item_txt = new JSONArray(image_item);

                    //遍历showList
                    for (int i = 0; i < item_txt.length(); i++) {
                        HashMap<String, String> imageItem = new HashMap<String, String>();
                        // The cast requires every element to be a JSON object.
                        JSONObject jb_txt = (JSONObject) item_txt.get(i);
                        // An entry counts as goods or link if it has the key.
                        // A missing field makes getString throw, and the rest of the list is
                        // skipped.
                        String is_goods = item_txt.get(i).toString();
                        if (jb_txt.has("goods_id")) {
                            imageItem.put("goods_id", jb_txt.getString("goods_id"));
                            imageItem.put("goods_name", jb_txt.getString("goods_name"));
                            imageItem.put("goods_price", jb_txt.getString("goods_price"));
                            imageItem.put("goods_image", jb_txt.getString("goods_image"));
                            imageItem.put("image",jb_txt.getString("image"));
                            // The map is added as soon as goods_id is found. If link_id is also
                            // present, the same map is added again below with the link fields
                            // merged in.
                            fragment.items.add(imageItem);
                        }
                        if (jb_txt.has("link_id")) {
                            imageItem.put("link_id", jb_txt.getString("link_id"));
                            imageItem.put("link_title", jb_txt.getString("link_title"));
                            imageItem.put("link_href", jb_txt.getString("link_href"));
                            imageItem.put("link_keyword", jb_txt.getString("link_keyword"));
                            imageItem.put("link_pic_url", jb_txt.getString("link_pic_url"));
                            fragment.items.add(imageItem);
                        }
                    }
                    // Walks all of fragment.items, so entries kept from earlier responses are laid
                    // out again.
                    for(int j=0;j<fragment.items.size();j++) {
                        // The column choice alternates per item and persists between calls: if the
                        // flag is false on entry, the first item goes right.
                        if (fragment.useLeftColumn) {
                            //数据添加到左侧列表
                            if(fragment.items.get(j).containsKey("goods_id")){
                                fragment.leftColumn.addView(fragment.createItemView(fragment.items.get(j), bundle, false));
                            }else{
                                fragment.leftColumn.addView(fragment.createItemView(fragment.items.get(j), bundle, true));
                            }
                            fragment.useLeftColumn = false;
                        } else {
                            //数据添加到右侧列表
                            if(fragment.items.get(j).containsKey("goods_id")){
                                fragment.rightColumn.addView(fragment.createItemView(fragment.items.get(j), bundle, false));
                            }else{
                                fragment.rightColumn.addView(fragment.createItemView(fragment.items.get(j), bundle, true));
                            }
                            fragment.useLeftColumn = true;
                        }
                    }
                } catch (JSONException e) {
                    // Items parsed before the failure stay in fragment.items, but no views are
                    // added in this call.
                    e.printStackTrace();
                }
            } else {
                try {
                    // Parses the body a second time to read its error text.
                    JSONObject jb = new JSONObject(json);
                    Toast.makeText(fragment.getActivity(), jb.getString("error"), Toast.LENGTH_SHORT).show();
                    new LogManager(fragment.getActivity()).saveLog(jb.getString("error"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Fixed message shown for any non-200 status.
            Toast.makeText(fragment.getActivity(), "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }
}
