/*
 * Worker-thread body for a quantity edit that reports only through handler codes and touches no
 * views. Null or the "重新加载" marker sends 500, a missing or non-200 "code" sends 600, an "error"
 * inside "datas" sends 700, otherwise 200 reloads the cart.
 */
package net.galsalin.android.ui.cart;

import org.json.JSONException;
import org.json.JSONObject;

class CartEditRunnable implements Runnable {
  final CartActivity activity;

  CartEditRunnable(CartActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    try {
      String result = this.activity.postQuantityEdit();
      if(result == null || result.equals("重新加载")) {
        this.activity.handler.sendEmptyMessage(500);
      } else {
        JSONObject response = new JSONObject(result);
        if(response.has("code")) {
          if(response.optString("code").equals("200")) {
            JSONObject datas = new JSONObject(response.optString("datas"));
            if(datas.has("error")) {
              // errorMessage is written before the message is sent so the handler reads the new
              // text.
              this.activity.errorMessage = datas.optString("error");
              this.activity.handler.sendEmptyMessage(700);
            } else {
              this.activity.handler.sendEmptyMessage(200);
            }
          } else {
            this.activity.handler.sendEmptyMessage(600);
          }
        } else {
          this.activity.handler.sendEmptyMessage(600);
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
      this.activity.handler.sendEmptyMessage(500);
    }

  }
}
