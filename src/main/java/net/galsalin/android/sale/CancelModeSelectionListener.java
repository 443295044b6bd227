/*
 * Handles row actions while checkbox mode is on, with the same steps as
 * BatchModeSelectionListener. "add" and "dele" edit selectedIds and send message 5 to refresh the
 * count. "ac" loads the goods_show request for a single commonid, built with the current login
 * key.
 */
package net.galsalin.android.sale;

class CancelModeSelectionListener implements SelectionListener {
    final BatchToggleListener owner;

    CancelModeSelectionListener(BatchToggleListener batchtogglelistener) {
        owner = batchtogglelistener;
    }

    public void onAction(String action, String goods_commonid) {
        if (action.equals("add")) {
            owner.activity.selectedIds.add(goods_commonid);
            owner.activity.handler.sendEmptyMessage(5);
        } else if (action.equals("dele")) {
            owner.activity.selectedIds.remove(goods_commonid);
            owner.activity.handler.sendEmptyMessage(5);
        } else if (action.equals("ac")) {
            owner.activity.keyword = (new StringBuilder("http://www.mall.example/sale/v1/index.php?act=goods_offline&op=goods_show&key=")).append(owner.activity.app.getLoginKey()).append("&commonid=").append(goods_commonid).toString();
            owner.activity.loadGoods(owner.activity.keyword);
        }
    }
}
