package net.galsalin.android.mifinance.ui.activity;

import android.content.Context;
import android.widget.Button;

import com.common.adapter.list.BaseListAdapter;
import com.common.adapter.list.ItemViewHolder;

import java.util.List;

import net.talranor.android.R;
import net.galsalin.android.mifinance.ui.entity.PeriodListEntity$DatasBean$OrderGroupListBean;
import net.galsalin.android.mifinance.ui.entity.PeriodListEntity$DatasBean$OrderGroupListBean$ExtendOrderGoodsBean;
import net.galsalin.android.ui.custom.MyListView;

/**
 * Row adapter for order groups, backed by the activity's datas list.
 */
class PeriodStockActivity$1 extends BaseListAdapter<PeriodListEntity$DatasBean$OrderGroupListBean> {
  final PeriodStockActivity activity;

  PeriodStockActivity$1(PeriodStockActivity activity, Context context, int layoutId, List<PeriodListEntity$DatasBean$OrderGroupListBean> mDatas) {
    super(context, layoutId, mDatas);
    this.activity = activity;

  }

  @Override
  protected void convert(ItemViewHolder holder, PeriodListEntity$DatasBean$OrderGroupListBean item, int position) {
    holder.setText(R.id.tv_ordersn, item.getOrder_sn());
    holder.setText(R.id.tv_orderState, item.getState_desc());
    holder.setText(R.id.tv_totalPrice, "合计：¥" + item.getOrder_amount());

    Button kefuButton = (Button) holder.getView(R.id.btn_kefu);
    Button lookButton = (Button) holder.getView(R.id.btn_look);

    // New listeners are set on every bind, so a recycled row never keeps the previous order's
    // handlers.
    PeriodStockActivity$1$1 kefuListener = new PeriodStockActivity$1$1(this);

    kefuButton.setOnClickListener(kefuListener);
    lookButton.setOnClickListener(new PeriodStockActivity$1$2(this, item));

    MyListView goodsListView = (MyListView) holder.getView(R.id.lv_goodslist);
    List<PeriodListEntity$DatasBean$OrderGroupListBean$ExtendOrderGoodsBean> goodsList = item.getExtend_order_goods();

    // Each bind builds a new goods adapter over that item's own goods list, even when the list
    // is empty.
    goodsListView.setAdapter(new PeriodStockActivity$1$3(this, activity, R.layout.listview_item2_credit, goodsList));
  }
}
