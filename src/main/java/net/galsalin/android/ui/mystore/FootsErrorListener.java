/*
 * A failed Volley request for FootsCollection sends message 1 to the class's static handler, then
 * shows a toast about the network.
 */
package net.galsalin.android.ui.mystore;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FootsErrorListener implements Response.ErrorListener {

    final FootsCollection footsCollection;

    FootsErrorListener(FootsCollection footsCollection) {
        this.footsCollection = footsCollection;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        FootsCollection.handler.sendEmptyMessage(1);//取消进度
        footsCollection.showToast("网络不是很好喔 ~");
    }

}
