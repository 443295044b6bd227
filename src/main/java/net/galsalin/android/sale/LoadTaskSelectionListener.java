/*
 * Handles row actions for adapters built by LoadGoodsTask, reaching the activity through the task.
 * "add" and "dele" update selectedIds and send message 5 so the selected count is redrawn. "ac"
 * loads the goods_show request for the given commonid.
 */
package net.galsalin.android.sale;

class LoadTaskSelectionListener implements SelectionListener {
    final LoadGoodsTask task;

    LoadTaskSelectionListener(LoadGoodsTask loadGoodsTask) {
        task = loadGoodsTask;
    }

    public void onAction(String action, String cid) {
        if (action.equals("add")) {
            task.activity.selectedIds.add(cid);
            task.activity.handler.sendEmptyMessage(5);
        } else if (action.equals("dele")) {
            task.activity.selectedIds.remove(cid);
            task.activity.handler.sendEmptyMessage(5);
        } else if (action.equals("ac")) {
            task.activity.keyword = (new StringBuilder("http://www.mall.example/sale/v1/index.php?act=goods_offline&op=goods_show&key=")).append(task.activity.app.getLoginKey()).append("&commonid=").append(cid).toString();
            task.activity.loadGoods(task.activity.keyword);
        }
    }
}
