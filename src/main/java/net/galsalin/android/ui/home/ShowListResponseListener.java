/*
 * Handles the show list response for MinIndexFragment. An error response is shown in a toast and
 * saved through LogManager. Otherwise each showList entry becomes a map in owner.items, and item
 * views are added alternately to the fragment's left and right columns. owner.firstLoad picks the
 * column and is flipped after each view. Because the flag lives on the fragment, the alternation
 * carries over between responses. A non-200 code, or a JSONException on the normal path, shows the
 * load failure toast.
 */
package net.galsalin.android.ui.home;

import android.os.Bundle;
import android.widget.Toast;

import java.util.HashMap;

import net.galsalin.android.model.ResponseData;
import net.galsalin.android.network.ResponseCallback;
import net.galsalin.android.ui.more.LogManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ShowListResponseListener implements ResponseCallback {

    @Override
    public void onResponse(ResponseData data) {
        if(data.getCode() == 200){
            String json = data.getJson();
            // An error response is detected by a top-level "error" key in the parsed object. Its
            // message is shown and saved through LogManager.
            if(data.hasError()){
                JSONObject dataJson;
                try {
                    dataJson = new JSONObject(json);
                    // The same error text is both shown and saved. A JSONException here, such as a
                    // missing error key, is only printed.
                    Toast.makeText(owner.getActivity(), dataJson.getString("error"), Toast.LENGTH_SHORT).show();
                    LogManager logManager = new LogManager(owner.getActivity());
                    logManager.saveLog(dataJson.getString("error"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else{
                try {
                    JSONObject dataJson = new JSONObject(json);
                    String showListJson = dataJson.getString("showList");
                    JSONArray showList = new JSONArray(showListJson);
                    for(int i = 0; i < showList.length(); i++){
                        // A fresh map is made for each entry. Goods entries get the goods_ keys
                        // and link entries get the link_ keys.
                        HashMap<String, String> map = new HashMap<String, String>();
                        JSONObject j1 = (JSONObject)showList.get(i);
                        // The entry type is decided by the entry's keys.
                        // An entry holding both goods_id and link_id gets both key sets and is
                        // added twice.
                        String j2 = showList.get(i).toString();
                        String goods = "goods_id";
                        String link = "link_id";
                        if(j1.has(goods)){
                            map.put("goods_id", j1.getString("goods_id"));
                            map.put("goods_name", j1.getString("goods_name"));
                            map.put("goods_price", j1.getString("goods_price"));
                            map.put("goods_image", j1.getString("goods_image"));
                            map.put("image", j1.getString("image"));
                            owner.items.add(map);
                        }
                        if(j1.has(link)){
                            map.put("link_id", j1.getString("link_id"));
                            map.put("link_title", j1.getString("link_title"));
                            map.put("link_keyword", j1.getString("link_keyword"));
                            map.put("link_href", j1.getString("link_href"));
                            map.put("link_pic_url", j1.getString("link_pic_url"));
                            owner.items.add(map);
                        }
                    }
                    for(int i = 0; i < owner.items.size(); i++){
                        //两列显示图片
                        if(owner.firstLoad){
                            String firstLoad = "goods_id";
                            // Maps holding goods_id pass false as the third argument of
                            // createItemView, and all other maps pass true.
                            if(owner.items.get(i).containsKey(firstLoad)){
                                owner.leftColumn.addView(owner.createItemView(owner.items.get(i), arguments, false));
                            }else{
                                owner.leftColumn.addView(owner.createItemView(owner.items.get(i), arguments, true));
                            }
                            owner.firstLoad = false;
                        }else{
                            String notLoad = "goods_id";
                            if(owner.items.get(i).containsKey(notLoad)){
                                owner.rightColumn.addView(owner.createItemView(owner.items.get(i), arguments, false));
                            }else{
                                owner.rightColumn.addView(owner.createItemView(owner.items.get(i), arguments, true));
                            }
                            owner.firstLoad = true;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(owner.getActivity(), "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
        }
        else{
            Toast.makeText(owner.getActivity(), "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The fragment that owns items, both columns, firstLoad and createItemView. Everything this
     * listener produces goes into it.
     */
    final MinIndexFragment owner;
    /**
     * Passed unchanged to every createItemView call.
     */
    final Bundle arguments;

    ShowListResponseListener(MinIndexFragment minindexfragment, Bundle bundle){
        owner = minindexfragment;
        arguments = bundle;
    }
}
