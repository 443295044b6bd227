package net.galsalin.android.sale;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Listener for broadcast message to refresh the sales list.
 */
class SaleRefreshReceiver extends BroadcastReceiver {
    final Sale_Saling_Activity activity;

    SaleRefreshReceiver(Sale_Saling_Activity a) {
        activity = a;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals("www.selrozo.net")){
            activity.curPage = 1;                                 // start again from the first page
            activity.requestUrl = "https://www.shop.example/sale/v1/index.php?act=goods_online&op=index"    // clear any search query
                    + "&key=" + activity.app.getLoginKey()
                    + "&sort=1"
                    + "&page=10"
                    + "&curpage=" + activity.curPage;

            activity.reloadList(activity.requestUrl);             // refresh the list
        }
    }
}
