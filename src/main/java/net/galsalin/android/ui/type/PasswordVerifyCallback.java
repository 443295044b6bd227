/*
 * Handles the server reply to the password check in DialogActivity. A 200 reply whose body is
 * exactly "1" counts as success. The chosen card records are then joined and packed into an intent
 * with the chosen positions, the password and the shown total, and returned with showType as the
 * result code before the activity finishes. Any other 200 body is read as JSON and its "error"
 * text is shown. Other codes show a fixed toast.
 */
package net.galsalin.android.ui.type;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import java.util.Iterator;

import net.galsalin.android.network.ResponseCallback;
import net.galsalin.android.model.ResponseData;

import org.json.JSONException;
import org.json.JSONObject;

class PasswordVerifyCallback implements ResponseCallback {
	
    final DialogActivity activity;

    PasswordVerifyCallback(DialogActivity dialogactivity) {
        super();
        activity = dialogactivity;
     }

    @Override
    public void onResponse(ResponseData responsedata) {
    	String error;
    	String result = "";
        if (responsedata.getCode() == 200) {
            String json = responsedata.getJson();
            if (json.equals("1")) {
                Toast.makeText(activity, "\u9A8C\u8BC1\u6210\u529F", Toast.LENGTH_SHORT).show();
                // Each cardIdMap value already ends in a comma, so two cards give something like
                // "1|A|20,2|B|10,". The order follows the map's key iteration.
                for (Iterator iterator = activity.cardIdMap.keySet().iterator(); iterator.hasNext();) {
                    Integer integer = (Integer) iterator.next();
                    int i = integer.intValue();
                    result = (new StringBuilder()).append(result).append((String) activity.cardIdMap.get(Integer.valueOf(i))).toString();
                }
                Intent intent = new Intent();
                intent.putExtra("value",result);
                intent.putIntegerArrayListExtra("choseone",activity.chosenIds);
                // The password is read from the field again and trimmed the same way as at submit.
                intent.putExtra("password",activity.passwordEdit.getText().toString().trim());
                intent.putExtra("showmoney",activity.priceView.getText().toString());
                Log.e("dialog result",(new StringBuilder()).append(activity.showType).append("*").append(result).toString());
                // showType becomes the resultCode the caller receives in onActivityResult.
                activity.setResult(activity.showType, intent);
                activity.finish();
            } else {
                // A body that is not JSON, or that has no "error" key, lands in the catch and only
                // prints a stack trace, with no toast.
                try {
                    JSONObject jsonobject = new JSONObject(json);
                    error = jsonobject.getString("error");
                    if (error != null) {
                        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            Toast.makeText(activity, "\u6570\u636E\u52A0\u8F7D\u5931\u8D25\uFF0C\u8BF7\u7A0D\u540E\u91CD\u8BD5", Toast.LENGTH_SHORT).show();
        }
    }
}
