/*
 * Fills the top-level category list from a server reply. On code 200 it parses class_list into
 * Type items, gives them to typeAdapter and refreshes it; any other code shows a failure toast.
 */
package net.galsalin.android.ui.type;

import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;

import net.galsalin.android.model.ResponseData;
import net.galsalin.android.model.Type;
import net.galsalin.android.network.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class TypeResponseCallback implements ResponseCallback {

    final TypeAcitivity activity;

    TypeResponseCallback(TypeAcitivity acitivity) {
        this.activity = acitivity;
    }

    @Override
    public void onResponse(ResponseData responseData) {
        if (responseData.getCode() == 200){
            String json = responseData.getJson();
            try {
                JSONObject object = new JSONObject(json);
                String class_list = object.getString("class_list");
                Log.e("TYPE LIST ", class_list);
                ArrayList<Type> types = Type.newInstanceList(class_list);
                activity.typeAdapter.setTypes(types);
                activity.typeAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
                // Parse errors are only logged, and the previously shown list stays in place.
                e.printStackTrace();
            }
        } else {
            Toast.makeText(activity, "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }
        // Sent after both branches, so the loading dialog is dismissed on success and on failure
        // alike.
        activity.handler.sendEmptyMessage(1);
    }
}
