/*
 * Applies a Volley JSON response to FootsCollection's goods list. The footer view is removed
 * first, then the datas object decides the path. If datas has an error key, that text is toasted
 * and logged. An empty goods_list string toasts that there are no footprints. Otherwise
 * parseGoodsList fills the list and has_more decides whether the footer comes back. Every path,
 * including a missing datas object or any thrown exception, ends by sending message 1 to
 * FootsCollection's static handler.
 */
package net.galsalin.android.ui.mystore;

import org.json.JSONObject;

import com.android.volley.Response;

import net.galsalin.android.ui.more.LogManager;

/**
 * 请求响应回调
 *
 */
class FootsResponseListener implements  Response.Listener<JSONObject>{

    final FootsCollection footsCollection;

    FootsResponseListener(FootsCollection footsCollection) {
        this.footsCollection = footsCollection;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {

        // The footer is taken out up front so that a has_more of "1" adds it back once, below the
        // new items, instead of adding it a second time.
        footsCollection.goodsListLayout.removeView(footsCollection.footerView);

        try{
            // A datas object that carries an error key takes this branch; the text shown and
            // logged is datas.error.
            if(jsonObject.optJSONObject("datas") != null && jsonObject.optJSONObject("datas").has("error")){
                footsCollection.showToast(jsonObject.getJSONObject("datas").optString("error"));
                LogManager logManager = new LogManager(footsCollection);
                logManager.saveLog(jsonObject.getJSONObject("datas").optString("error"));
                FootsCollection.handler.sendEmptyMessage(1);//取消进度
            }else{

                String goodsList=jsonObject.getJSONObject("datas").getString("goods_list");

                //没有更多了
                if (goodsList.equals("")){
                    footsCollection.showToast("您还没有任何浏览足迹哟！");
                    FootsCollection.handler.sendEmptyMessage(1);//取消进度
                }else{
                    String hasMore=jsonObject.getJSONObject("datas").getString("has_more");
                    // parseGoodsList returns a status. Anything but 200 shows a server toast, but
                    // the footer and handler steps below still run.
                    if((footsCollection.parseGoodsList(jsonObject))!=200)
                        footsCollection.showToast("服务器连接异常！");

                    // A has_more value other than "0" or "1" leaves the footer removed.
                    if(hasMore.equals("0")){
                        footsCollection.goodsListLayout.removeView(footsCollection.footerView);
                    }else if(hasMore.equals("1")){
                        footsCollection.goodsListLayout.addView(footsCollection.footerView);
                    }

                    FootsCollection.handler.sendEmptyMessage(1);//取消进度
                }
            }
        }catch(Exception e){
            FootsCollection.handler.sendEmptyMessage(1);//取消进度
            e.printStackTrace();
            footsCollection.showToast("数据异常！请联系在线客服！");
        }

    }
}
