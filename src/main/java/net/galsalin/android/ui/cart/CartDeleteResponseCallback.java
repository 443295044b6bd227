/*
 * Handles the cart-delete response: on code 200 a body of exactly "1" toasts success and reloads
 * the cart, then the body is parsed for an "error" string to toast; other codes toast a generic
 * failure.
 */
package net.galsalin.android.ui.cart;

import android.widget.Toast;

import net.galsalin.android.model.ResponseData;
import net.galsalin.android.network.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class CartDeleteResponseCallback implements ResponseCallback {
  final CartActivity activity;

  CartDeleteResponseCallback(CartActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(ResponseData data) {
    if(data.getCode() == 200) {
      String json = data.getJson();
      if(json.equals("1")) {
        Toast.makeText(this.activity, "删除成功", Toast.LENGTH_SHORT).show();
        this.activity.loadCartList();
      }

      // This check runs even after success; JSON parse failures are only logged.
      try {
        String error = (new JSONObject(json)).getString("error");
        if(error != null) {
          Toast.makeText(this.activity, error, Toast.LENGTH_SHORT).show();
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    } else {
      Toast.makeText(this.activity, "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
    }

  }
}
