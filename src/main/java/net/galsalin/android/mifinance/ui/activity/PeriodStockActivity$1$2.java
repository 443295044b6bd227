package net.galsalin.android.mifinance.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.List;

import net.galsalin.android.mifinance.ui.entity.PeriodListEntity$DatasBean$OrderGroupListBean;
import net.galsalin.android.mifinance.ui.entity.PeriodListEntity$DatasBean$OrderGroupListBean$ExtendOrderGoodsBean;

/**
 * Opens PeriodDetailActivity for one order group, passing its fields as string extras.
 */
class PeriodStockActivity$1$2 implements View.OnClickListener {
  final PeriodStockActivity$1 adapter;

  /**
   * Captured when the row is bound, so each button opens its own order even after views are
   * recycled.
   */
  final PeriodListEntity$DatasBean$OrderGroupListBean val$item;

  PeriodStockActivity$1$2(PeriodStockActivity$1 adapter, PeriodListEntity$DatasBean$OrderGroupListBean item) {
    this.adapter = adapter;

    val$item = item;
  }

  @Override
  public void onClick(View view) {

    Bundle bundle = new Bundle();
    bundle.putString("fqTotal", val$item.getOrder_amount());
    // A null term is sent as "0", so the detail screen always receives a string for it.
    if (val$item.getTerm() == null)
      bundle.putString("term", "0");
    else
      bundle.putString("term", String.valueOf(val$item.getTerm()));
    List goodsList = val$item.getExtend_order_goods();
    // Only the first goods entry's name is passed on.
    if (!goodsList.isEmpty())
      bundle.putString("goodsName", ((PeriodListEntity$DatasBean$OrderGroupListBean$ExtendOrderGoodsBean) goodsList.get(0)).getGoods_name());
    bundle.putString("time", val$item.getAdd_time());
    bundle.putString("orderid", val$item.getOrder_id());
    Intent intent = new Intent(adapter.activity, PeriodDetailActivity.class);
    intent.putExtras(bundle);
    adapter.activity.startActivity(intent);
  }
}
