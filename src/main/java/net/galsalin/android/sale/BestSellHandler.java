/*
 * Main-thread handler for the best-selling list screen. Code 1 shows the static progress dialog.
 * Code 2 stops the swipe-refresh spinner and dismisses that dialog. Code 3 reloads the list for
 * the activity's current sale type.
 */
package net.galsalin.android.sale;

import android.os.Handler;
import android.os.Message;

class BestSellHandler extends Handler {
    final Sale_BestSell_Activity activity;

    BestSellHandler(Sale_BestSell_Activity sale_BestSell_Activity) {
        activity = sale_BestSell_Activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                Sale_BestSell_Activity.progressDialog.show();
                break;

            case 2:
                activity.refreshLayout.setRefreshing(false);
                Sale_BestSell_Activity.progressDialog.dismiss();
                break;

            case 3: // 这里进行加载请求
                activity.loadSaleList(activity.saleType);
                break;

            default:
                break;
        }
    }
}
