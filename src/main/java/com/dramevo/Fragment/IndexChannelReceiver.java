/*
 * Broadcast receiver that renames the home screen's tabs from a JSON array held in the
 * "index_channel" extra, passing each element's "title" to the tab at the same position through
 * HomeNewsActivity.setTextDelayed.
 */
package com.dramevo.Fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONObject;

public class IndexChannelReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String result = intent.getExtras().getString("index_channel");
        try {
            JSONArray channelArray = new JSONArray(result);
            for (int i = 0; i < channelArray.length(); i++) {
                JSONObject item = channelArray.getJSONObject(i);
                String title = item.optString("title");
                // Only positions 0 to 4 map to tabs; for example, a six-element array updates all
                // five tabs and skips element 5, while a three-element array leaves tabOffice and
                // tabMother unchanged.
                switch (i) {
                    case 0:
                        HomeNewsActivity.setTextDelayed(HomeNewsActivity.tabHome, title);
                        break;
                    case 1:
                        HomeNewsActivity.setTextDelayed(HomeNewsActivity.tabPhone, title);
                        break;
                    case 2:
                        HomeNewsActivity.setTextDelayed(HomeNewsActivity.tabComputer, title);
                        break;
                    case 3:
                        HomeNewsActivity.setTextDelayed(HomeNewsActivity.tabOffice, title);
                        break;
                    case 4:
                        HomeNewsActivity.setTextDelayed(HomeNewsActivity.tabMother, title);
                        break;
                }
            }
        } catch (Exception e) {
            e.getStackTrace();
        }
    }
}
