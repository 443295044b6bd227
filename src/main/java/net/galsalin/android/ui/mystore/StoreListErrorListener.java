/*
 * When the Volley store-list request fails, sends message 1 to dismiss the loading dialog and
 * toasts a network-problem hint.
 */
package net.galsalin.android.ui.mystore;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class StoreListErrorListener implements Response.ErrorListener{
	final StoreCollection collection;
	
	StoreListErrorListener(StoreCollection storeCollection){
		collection = storeCollection;
		
	}

	public void onErrorResponse(VolleyError error) {
		StoreCollection.handler.sendEmptyMessage(1);
		collection.showToast("网络不是很好喔 ~");
		
	}
}
