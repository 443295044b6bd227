/*
 * A failed Volley request for GoodsCollection sends message 1 to the class's static handler, then
 * shows a toast about the network.
 */
package net.galsalin.android.ui.mystore;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class GoodsCollectionErrorListener implements Response.ErrorListener {

    final GoodsCollection goodsCollection;

    GoodsCollectionErrorListener(GoodsCollection goodsCollection) {
        this.goodsCollection = goodsCollection;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        GoodsCollection.handler.sendEmptyMessage(1);//取消进度
        goodsCollection.showToast("网络不是很好喔 ~");
    }

}
