/*
 * Drives the irregular goods list screen by message code. Codes 1 and 2 show and hide the static
 * progress dialog, 3 resets the selection and loads activity.url, 4 clears the list and reloads
 * lastQuery, 5 shows the selected count, and 6 runs a keyword search. A search rebuilds url for
 * page 1 and then posts message 3, so it follows the same reset-and-load path as sorting and
 * paging.
 */
package net.galsalin.android.sale;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;

class IrregularHandler extends Handler {

    final Sale_Irregular_Activity activity;

    IrregularHandler(Sale_Irregular_Activity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg){
        switch (msg.what) {
            case 1:
                if (Sale_Irregular_Activity.progressDialog != null) Sale_Irregular_Activity.progressDialog.show();
                break;

            case 2:
                if (Sale_Irregular_Activity.progressDialog != null) Sale_Irregular_Activity.progressDialog.dismiss();
                break;

            case 3:
                // Every load through message 3 clears the selection and zeroes the count,
                // including next-page loads requested by LoadMoreTouchListener.
                activity.selectedIds.clear();
                activity.totalNumText.setText("0");
                activity.loadPage(activity.url);
                break;

            case 4:
                activity.listLayout.removeAllViews();
                activity.loadPage(activity.lastQuery);
                break;

            case 5:
                activity.totalNumText.setText("" + activity.selectedIds.size());
                break;

            case 6:  //执行搜索
                String keyword = activity.keywordEdit.getText().toString().trim();
                if(keyword.equals("") || keyword == null){
                    activity.showToast("输入不能为空！");
                }else{
                    activity.pageNo = 1;
                    // search_type carries the activity's offset (0, 1 or 2, set by
                    // SearchTypeSelectListener), and the keyword goes through Uri.encode so spaces
                    // and non-ASCII text stay intact in the query.
                    activity.url = "http://www.shop.example/sale/v1/index.php?act=goods_offline" + "&key=" + activity.app.getLoginKey() + "&page=10" + "&curpage=" + activity.pageNo + "&search_type=" + activity.offset + "&keyword=" + Uri.encode(keyword) + "&type=" + activity.type;
                    // Old rows are removed before message 3 loads the first page of results.
                    activity.listLayout.removeAllViews();
                    activity.handler.sendEmptyMessage(3);
                }
                break;
        }

    }
}
