/*
 * Handles the cart-list response. On code 200 it clears the login key when the server reports no
 * login, parses "cart_list" into CartList items, switches between list and empty layouts, resets
 * every checked flag and the total, and hands the items to the adapter. A separate parse then
 * looks for a top-level "error" to log and toast. Message 1 dismisses the loading dialog on every
 * path; other codes show the empty layout with a failure toast.
 */
package net.galsalin.android.ui.cart;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.math.BigDecimal;
import java.util.ArrayList;

import net.galsalin.android.model.CartList;
import net.galsalin.android.model.ResponseData;
import net.galsalin.android.network.ResponseCallback;
import net.galsalin.android.ui.more.LogManager;

import org.json.JSONException;
import org.json.JSONObject;

class CartListResponseCallback implements ResponseCallback {
  final CartActivity activity;

  CartListResponseCallback(CartActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(ResponseData data) {
    if(data.getCode() == 200) {
      String json = data.getJson();
      if(data.getLogin() == 0) {
        this.activity.app.setLoginKey("");
      }

      try {
        Log.e("log stat", json);
        String cartListJson = (new JSONObject(json)).getString("cart_list");
        Log.e("catrt_list", cartListJson);
        // An empty string or "[]" counts as no goods.
        if(cartListJson != null && !cartListJson.equals("") && !cartListJson.equals("[]")) {
          this.activity.cartListLayout.setVisibility(View.VISIBLE);
          this.activity.noGoodsLayout.setVisibility(View.GONE);
        } else {
          this.activity.cartListLayout.setVisibility(View.GONE);
          this.activity.noGoodsLayout.setVisibility(View.VISIBLE);
          this.activity.handler.sendEmptyMessage(1);
        }

        this.activity.selectedCartIds.clear();
        ArrayList cartLists = CartList.newInstanceList(cartListJson);
        if(cartLists.size() > 0) {
          // goodsId keeps only the first item's goods id.
          this.activity.goodsId = ((CartList)cartLists.get(0)).getGoods_id();
        }

        for(int i = 0; i < cartLists.size(); ++i) {
          this.activity.checkedItems.put(((CartList)cartLists.get(i)).getCart_id(), false);
        }

        this.activity.totalPrice = 0.0D;
        // Rounds 0.0 to two places with mode 4, ROUND_HALF_UP, and doubleValue makes the label
        // read ￥0.0.
        BigDecimal price = new BigDecimal(this.activity.totalPrice);
        this.activity.totalPriceView.setText("￥" + price.setScale(2, 4).doubleValue());
        this.activity.cartAdapter.setCarts(cartLists);
        this.activity.cartAdapter.notifyDataSetChanged();
      } catch (JSONException e) {
        this.activity.handler.sendEmptyMessage(1);
        this.activity.noGoodsLayout.setVisibility(View.VISIBLE);
        this.activity.cartListLayout.setVisibility(View.GONE);
        e.printStackTrace();
      }

      // Runs whether or not the list parse succeeded; a body without "error" throws and is only
      // logged.
      try {
        String error = (new JSONObject(json)).getString("error");
        if(error != null) {
          (new LogManager(this.activity)).saveLog(error);
          this.activity.handler.sendEmptyMessage(1);
          Toast.makeText(this.activity, error, Toast.LENGTH_SHORT).show();
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }

      this.activity.handler.sendEmptyMessage(1);
    } else {
      this.activity.handler.sendEmptyMessage(1);
      this.activity.cartListLayout.setVisibility(View.GONE);
      this.activity.noGoodsLayout.setVisibility(View.VISIBLE);
      Toast.makeText(this.activity, "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
    }

  }
}
