/*
 * Runs UI work for Wait_Up_Activity on the handler's thread, selected by message.what. Codes 1 and
 * 2 show and dismiss the shared loading dialog, 3 shows activity.message as a toast, 5 redraws the
 * selected count, and 6 starts a keyword search. Other codes are ignored. Senders must set
 * activity.message before sending 3, because it is read only when the message is handled.
 */
package net.galsalin.android.sale;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;

class WaitUpHandler extends Handler {
    final Wait_Up_Activity activity;

    WaitUpHandler(Wait_Up_Activity waitUpActivity) {
        activity = waitUpActivity;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
        case 1:
            if (Wait_Up_Activity.loadingDialog != null) Wait_Up_Activity.loadingDialog.show();
            break;

        case 2:
            if (Wait_Up_Activity.loadingDialog != null) Wait_Up_Activity.loadingDialog.dismiss();
            break;

        case 3:
            activity.showToast(activity.message);
            break;

        case 5:
            activity.totalNumText.setText((new StringBuilder()).append(activity.selectedIds.size()).toString());
            break;

        case 6:
            String s = activity.keywordInput.getText().toString().trim();
            if (s.equals("") || s == null) {
                activity.showToast("\u8F93\u5165\u4E0D\u80FD\u4E3A\u7A7A\uFF01");
            } else {
                // A search restarts at page 1 with loadedCount as the search type. Uri.encode
                // percent-encodes spaces and non-ASCII characters in the keyword.
                activity.curPage = 1;
                activity.url = (new StringBuilder("http://www.mall.example/sale/v1/index.php?act=goods_offline&key=")).append(activity.app.getLoginKey()).append("&page=10&curpage=").append(activity.curPage).append("&search_type=")
                        .append(activity.loadedCount).append("&keyword=").append(Uri.encode(s)).toString();
                activity.loadGoods(activity.url);
            }
            break;

        default:
            break;
        }
    }
}
