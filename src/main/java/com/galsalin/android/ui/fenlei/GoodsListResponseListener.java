/*
 * Applies one page of the goods list reply to the fragment. It parses the JSON and records hasmore
 * and page_total. It then either shows a server error, or appends the page's goods to goodsList
 * and refreshes the adapter, or shows the empty view. After each handled outcome, including a
 * parse failure, it ends the list's refresh and more states and dismisses the loading dialog.
 */
package com.galsalin.android.ui.fenlei;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;

import java.util.ArrayList;

import net.galsalin.android.model.GoodsList;
import net.galsalin.android.ui.more.LogManager;

import org.json.JSONException;
import org.json.JSONObject;

class GoodsListResponseListener implements Response.Listener<String> {
    final GoodsListFragment fragment;

    GoodsListResponseListener(GoodsListFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("code")) {
                if (jsonObject.optString("code").equals("200")) {
                    // 请求成功
                    if (jsonObject.has("hasmore")) {
                        // When hasmore is false on page 1 the empty view is shown here; a
                        // non-empty goods_list below hides it again.
                        if (jsonObject.getBoolean("hasmore")) {
                            fragment.hasMore = true;
                        } else {
                            fragment.hasMore = false;
                            if (fragment.currentPage == 1) {
                                fragment.emptyView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // optInt gives 0 when page_total is missing, and then shouldInterceptScroll
                    // loads no further pages.
                    fragment.pageTotal = jsonObject.optInt("page_total");

                    if (jsonObject.has("datas")) {
                        // datas is re-parsed from its text form, which accepts both a nested
                        // object and a JSON string.
                        JSONObject datas = new JSONObject(jsonObject.optString("datas"));

                        if (datas.has("error")) {
                            String error = datas.optString("error");
                            Toast.makeText(fragment.getActivity(), error, Toast.LENGTH_SHORT).show();
                            // The server's error text is also saved through LogManager.
                            new LogManager(fragment.getActivity()).saveLog(error);
                        } else if (datas.has("goods_list")) {
                            String array = datas.getString("goods_list");
                            System.out.println("array-->" + array);
                            // A goods_list that is empty text, "array" or "[]" counts as no rows:
                            // the empty view is shown and goodsList is left unchanged.
                            if (!array.equals("") && !array.equals("array") && array != null && !array.equals("[]")) {
                                // Page 1 replaces the list, so a refresh or reorder discards older
                                // rows; later pages append, e.g. page 2 with 10 rows after a first
                                // page of 10 gives 20 rows.
                                if (fragment.currentPage == 1) {
                                    fragment.goodsList.clear();
                                }
                                ArrayList<GoodsList> newGoodsList = GoodsList.newInstanceList(array);
                                for (GoodsList g : newGoodsList) {
                                    fragment.goodsList.add(g);
                                }
                                // The adapter is given the same list object each time and then
                                // told to redraw.
                                fragment.adapter.setGoods(fragment.goodsList);
                                fragment.adapter.notifyDataSetChanged();
                                fragment.emptyView.setVisibility(View.GONE);
                            } else {
                                fragment.emptyView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            Toast.makeText(fragment.getActivity(), "暂无更多数据！", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    // A code other than 200 is reported as no more data.
                    Toast.makeText(fragment.getActivity(), "暂无更多数据！", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(fragment.getActivity(), "数据加载失败！", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(fragment.getActivity(), "数据格式异常！", Toast.LENGTH_SHORT).show();
        }
        // These run after every handled outcome, including a JSON parse error, so the list leaves
        // its refreshing or loading state whatever the reply was.
        fragment.listView.doneRefresh();
        fragment.listView.doneMore();
        if (fragment.loadingDialog != null) {
            fragment.loadingDialog.dismiss();
            fragment.loadingDialog = null;
        }
    }
}
