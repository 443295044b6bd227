/*
 * Main-thread handler for the advert editing screen. Code 1 shows and code 2 dismisses the static
 * progress dialog, each only when it exists. Code 3 builds a request carrying the login key, the
 * goods common id and the trimmed advert text, and fetches it on a new thread. The reply is posted
 * back to this handler, so JSON parsing and parseResponse run on the handler's thread.
 */
package net.galsalin.android.sale;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class AdvertHandler extends Handler {
    final Sale_Advert_activity activity;

    AdvertHandler(final Sale_Advert_activity sale_Advert_activity) {
        activity = sale_Advert_activity;
    }

    /**
     * URLEncoder.encode with a charset name throws a checked exception; UTF-8 is always supported,
     * so the exception is rethrown unchecked.
     */
    private static String encodeQueryValue(final String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case 1:
                if (Sale_Advert_activity.progressDialog != null) Sale_Advert_activity.progressDialog.show();
                break;

            case 2:
                if (Sale_Advert_activity.progressDialog != null) Sale_Advert_activity.progressDialog.dismiss();
                break;

            case 3:
                // Only the advert text is percent-encoded (for example, a space becomes +); the
                // key and id are appended as they are.
                final String url = "https://www.mall.example/sale/v1/index.php?act=goods_online&op=change_goods_jingle&key=" + activity.app.getLoginKey() + "&commonid=" + (String) activity.goodsInfo.get("goods_commonid") + "&goods_jingle=" + encodeQueryValue(activity.adTextEdit.getText().toString().trim());
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                final String result = Sale_Advert_activity.fetchText(url);
                post(new Runnable() {
                    @Override
                    public void run() {
                Log.e("RE", result);
                try {
                    final JSONObject json = new JSONObject(result);
                    activity.parseResponse(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                    }
                });
                    }
                }).start();
                break;

            default:
                break;
        }
    }
}
