/*
 * Parses a goods-list page response for ComprehensiveFragment and merges it into the fragment's
 * goods list and adapter. A code of 200 with no error in datas keeps paging on and its goods_list
 * is parsed; page 1 clears the list first, later pages append. A missing code, another code or bad
 * JSON each ends in a toast. Whatever the outcome, it then toggles the empty view, stops the
 * list's refresh and load-more indicators and dismisses the shared loading dialog, as
 * GoodsListErrorListener3 does on failure.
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

class GoodsListResponseListener3 implements Response.Listener<String> {
  final ComprehensiveFragment fragment;

  GoodsListResponseListener3(ComprehensiveFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onResponse(String response)
  {
    try
    {
      // The adapter is refreshed against the current list before parsing begins.
      if (fragment.goods != null)
        fragment.adapter.notifyDataSetChanged();
      // Non-JSON text throws JSONException, caught below; the cleanup after the catch still runs.
      JSONObject responseJson = new JSONObject(response);
      if (responseJson.has("code"))
      {
        // Any code other than the string "200" falls through to the no-more-data toast.
        if (responseJson.optString("code").equals("200"))
        {
          // hasMore comes from whether the parsed datas object carries an "error" field.
          if (datasHasError(responseJson))
          {
            // An error object inside datas turns paging off; page 1 gets no extra handling.
            fragment.hasMore = false;
            if (fragment.page == 1)
            {
            }
          }
          else if (!datasHasError(responseJson))
          {
            fragment.hasMore = true;
          }
          // optInt gives 0 when page_total is missing or not a number.
          fragment.pageCount = responseJson.optInt("page_total");
          if (fragment.hasMore)
          {
            if (responseJson.has("datas"))
            {
              // datas is read as text and reparsed, so an array or plain string there throws
              // JSONException into the catch.
              JSONObject datasJson = new JSONObject(responseJson.optString("datas"));
              if (datasJson.has("error"))
              {
                String errorMessage = datasJson.optString("error");
                Toast.makeText(fragment.getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
                new LogManager(fragment.getActivity()).saveLog(errorMessage);
              }
              else if (datasJson.has("goods_list"))
              {
                String goodsListJson = datasJson.getString("goods_list");
                System.out.println("array-->" + goodsListJson);
                // the first page replaces the current list (an empty first page empties it), later pages append to it
                if (fragment.page == 1)
                {
                  fragment.goods.clear();
                  fragment.adapter.notifyDataSetChanged();
                }
                // The literal texts "array" and "[]", like the empty string, count as no items, so
                // nothing is parsed or appended.
                if (!goodsListJson.equals("") && !goodsListJson.equals("array") && goodsListJson != null && !goodsListJson.equals("[]"))
                {
                  ArrayList<GoodsList> goodsList = GoodsList.newInstanceList(goodsListJson);
                  fragment.goods.addAll(goodsList);
                  // The adapter is pointed at the fragment's own list, so both hold the appended
                  // items.
                  fragment.adapter.setGoods(fragment.goods);
                  fragment.adapter.notifyDataSetChanged();
                }
              }
              else
              {
                Toast.makeText(fragment.getActivity(), "暂无更多数据！", Toast.LENGTH_SHORT).show();
              }
            }
          }
          else
          {
            Toast.makeText(fragment.getActivity(), "暂无更多数据！", Toast.LENGTH_SHORT).show();
          }
        }
        else
        {
          Toast.makeText(fragment.getActivity(), "暂无更多数据！", Toast.LENGTH_SHORT).show();
        }
      }
      else
        Toast.makeText(fragment.getActivity(), "数据加载失败！", Toast.LENGTH_SHORT).show();
    }
    catch (JSONException jsonException)
    {
      jsonException.printStackTrace();
      Toast.makeText(fragment.getActivity(), "数据格式异常！", Toast.LENGTH_SHORT).show();
    }
    // Runs after every outcome, including a parse failure, so the empty view always matches the
    // list size.
    if (fragment.goods.size() <= 0)
      fragment.emptyView.setVisibility(View.VISIBLE);
    else
      fragment.emptyView.setVisibility(View.INVISIBLE);
    // Both indicators are stopped because the same listener serves pull-to-refresh and load-more
    // requests.
    fragment.listView.finishRefresh();
    fragment.listView.finishLoadMore();
    if (fragment.loadingDialog != null)
    {
      fragment.loadingDialog.dismiss();
      fragment.loadingDialog = null;
    }
  }

  /**
   * True only when datas is a JSONObject, or a string that parses to one, with an error key; e.g.
   * {"error":"x"} gives true, while unparsable text, an array or no datas gives false.
   */
  private static boolean datasHasError(JSONObject responseJson)
  {
    Object datas = responseJson.opt("datas");
    if (datas instanceof String)
    {
      try
      {
        datas = new JSONObject((String) datas);
      }
      catch (JSONException jsonException)
      {
        return false;
      }
    }
    return datas instanceof JSONObject && ((JSONObject) datas).has("error");
  }
}
