/*
 * Fills TypeNextActivity's expandable list from a server reply. On code 200 it parses the
 * class_list string into TypeNext groups, hands them to the adapter and refreshes it. Both
 * branches end by sending handler message 1, which hides the loading dialog; any other code also
 * shows a failure toast.
 */
package net.galsalin.android.ui.type;

import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;

import net.galsalin.android.model.ResponseData;
import net.galsalin.android.model.TypeNext;
import net.galsalin.android.network.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class TypeNextResponseCallback implements ResponseCallback {

    final TypeNextActivity activity;

    TypeNextResponseCallback(TypeNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ResponseData responseData) {
        if (responseData.getCode() == 200) {
            String json = responseData.getJson();
            JSONObject object;
			try {
				object = new JSONObject(json);
				String class_list = object.getString("class_list");
				Log.e("loadingTYPE", class_list);
				ArrayList<TypeNext> types = TypeNext.newInstanceList(class_list);
				activity.typeNextAdapter.setGroups(types);
				activity.typeNextAdapter.notifyDataSetChanged();
			} catch (JSONException e) {
				// A malformed body or a missing class_list is only logged, so the list keeps its
				// previous groups.
				e.printStackTrace();
			}
            
            activity.handler.sendEmptyMessage(1);
        } else {
            activity.handler.sendEmptyMessage(1);
            Toast.makeText(activity, "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }
}
