/*
 * Opens a store page in WebForActivity, passing the map's "store_url" as the "weburl" extra and
 * "store_name" as the "title" extra. The map is the one given to the constructor.
 */
package net.galsalin.android.ui.mystore;

import android.content.Intent;
import android.view.View;

import java.util.Map;

import net.galsalin.android.ui.home.WebForActivity;

class StoreLinkClickListener implements View.OnClickListener{
	final StoreCollection collection;
	final Map storeInfo;
	StoreLinkClickListener(StoreCollection storeCollection, Map info){
		collection = storeCollection;
		storeInfo = info;
		
	}

	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("weburl", (String)storeInfo.get("store_url"));
		intent.putExtra("title", (String)storeInfo.get("store_name"));
		intent.setClass(collection, WebForActivity.class);
		collection.startActivity(intent);
		
	}
}
