/*
 * Applies a Volley JSON response to GoodsCollection's favorites list. moreView is removed first,
 * then the datas object decides the path. If datas has an error key, that text is toasted and
 * logged. An empty favorites_list string toasts that nothing is saved. Otherwise parseFavorites
 * fills the list and has_more decides whether moreView returns. Every path, including a missing
 * datas object or any exception, ends by sending message 1 to GoodsCollection's static handler.
 */
package net.galsalin.android.ui.mystore;

import org.json.JSONObject;

import com.android.volley.Response;

import net.galsalin.android.ui.more.LogManager;

/**
 * 请求响应回调
 *
 */
class GoodsCollectionResponseListener implements  Response.Listener<JSONObject>{

    final GoodsCollection goodsCollection;

    GoodsCollectionResponseListener(GoodsCollection goodsCollection) {
        this.goodsCollection = goodsCollection;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {

        // moreView is removed up front so that a has_more of "1" adds it back once, below the new
        // rows, rather than a second time.
        goodsCollection.goodsList.removeView(goodsCollection.moreView);

        try{
            // A datas object that carries an error key takes this branch; the text shown and
            // logged is datas.error.
            if(jsonObject.optJSONObject("datas") != null && jsonObject.optJSONObject("datas").has("error")){
                goodsCollection.showToast(jsonObject.getJSONObject("datas").optString("error"));
                LogManager logManager = new LogManager(goodsCollection);
                logManager.saveLog(jsonObject.getJSONObject("datas").optString("error"));
                GoodsCollection.handler.sendEmptyMessage(1);//取消进度
            }else{

                String goodsList=jsonObject.getJSONObject("datas").getString("favorites_list");

                //没有更多了
                if (goodsList.equals("")){
                    goodsCollection.showToast("您还没有收藏任何商品哟！");
                    GoodsCollection.handler.sendEmptyMessage(1);//取消进度
                }else{
                    String hasMore=jsonObject.getJSONObject("datas").getString("has_more");
                    // parseFavorites returns a status. Anything but 200 shows a server toast, but
                    // the moreView and handler steps still run.
                    if((goodsCollection.parseFavorites(jsonObject))!=200)
                        goodsCollection.showToast("服务器连接异常！");

                    // A has_more value other than "0" or "1" leaves moreView removed.
                    if(hasMore.equals("0")){
                        goodsCollection.goodsList.removeView(goodsCollection.moreView);
                    }else if(hasMore.equals("1")){
                        goodsCollection.goodsList.addView(goodsCollection.moreView);
                    }

                    GoodsCollection.handler.sendEmptyMessage(1);//取消进度
                }
            }
        }catch(Exception e){
            GoodsCollection.handler.sendEmptyMessage(1);//取消进度
            e.printStackTrace();
            goodsCollection.showToast("数据异常！请联系在线客服！");
        }

    }
}
