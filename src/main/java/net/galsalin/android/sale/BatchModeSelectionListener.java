/*
 * Receives row actions from the goods list adapter and applies them to the owning activity. "add"
 * and "dele" grow or shrink selectedIds, then send message 5 so WaitUpHandler redraws the selected
 * count. "ac" builds a goods_show request for one commonid with the current login key, and loads
 * it.
 */
package net.galsalin.android.sale;

class BatchModeSelectionListener implements SelectionListener {
    final BatchToggleListener owner;

    BatchModeSelectionListener(BatchToggleListener batchtogglelistener) {
        owner = batchtogglelistener;
    }

    public void onAction(String s, String s1) {
        if (s.equals("add")) {
            owner.activity.selectedIds.add(s1);
            owner.activity.handler.sendEmptyMessage(5);
        } else if (s.equals("dele")) {
            owner.activity.selectedIds.remove(s1);
            owner.activity.handler.sendEmptyMessage(5);
        } else if (s.equals("ac")) {
            owner.activity.keyword = (new StringBuilder("http://www.mall.example/sale/v1/index.php?act=goods_offline&op=goods_show&key=")).append(owner.activity.app.getLoginKey()).append("&commonid=").append(s1).toString();
            owner.activity.loadGoods(owner.activity.keyword);
        }
    }
}
