/*
 * Runs UI updates for the goods-on-sale screen in response to integer message codes posted by
 * listeners and loaders. It shows or hides the loading dialog, shows a toast from
 * activity.message, updates the selected count, and starts a keyword search.
 */
package net.galsalin.android.sale;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;

/**
 * Handles messages from other threads by updating the display accordingly.
 */
class SaleHandler extends Handler {
    final Sale_Saling_Activity activity;

    SaleHandler(Sale_Saling_Activity a) {
        activity = a;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Here 1 shows and 2 hides the loading dialog, the reverse of the codes used by
            // OrderDetailsHandler.
            case 1:
                if (Sale_Saling_Activity.loadingDialog != null) Sale_Saling_Activity.loadingDialog.show();
                break;
            case 2:
                if (Sale_Saling_Activity.loadingDialog != null) Sale_Saling_Activity.loadingDialog.dismiss();
                break;
            case 3:
                activity.showToast(activity.message);
                break;
            case 5:
                activity.totalNumView.setText("" + activity.selectedIds.size());
                break;
            case 6:
                // A non-empty trimmed keyword restarts the list at page 1 with 10 items per page;
                // for example " shoe " becomes keyword=shoe&curpage=1. The curpage parameter must
                // stay in the URL because paging rewrites it with a regex.
                String keyword = activity.keywordEdit.getText().toString().trim();
                if (!keyword.equals("") && keyword != null) {
                    activity.curPage = 1;
                    activity.requestUrl = "https://www.shop.example/sale/v1/index.php?act=goods_online&op=index"
                            + "&key=" + activity.app.getLoginKey()
                            + "&page=" + 10
                            + "&curpage=" + activity.curPage
                            + "&search_type=" + activity.selectedIndex
                            + "&keyword=" + Uri.encode(keyword);
                    activity.reloadList(activity.requestUrl);           // refresh list
                } else {
                    activity.showToast("输入不能为空！");
                }
                break;
            default:
                break;
        }
    }
}
