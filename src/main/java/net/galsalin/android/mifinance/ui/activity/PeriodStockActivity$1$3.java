package net.galsalin.android.mifinance.ui.activity;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.common.adapter.list.BaseListAdapter;
import com.common.adapter.list.ItemViewHolder;

import java.util.List;

import net.talranor.android.R;
import net.galsalin.android.mifinance.ui.entity.PeriodListEntity$DatasBean$OrderGroupListBean$ExtendOrderGoodsBean;

/**
 * Nested adapter that renders the goods of a single order group inside its row.
 */
class PeriodStockActivity$1$3 extends BaseListAdapter<PeriodListEntity$DatasBean$OrderGroupListBean$ExtendOrderGoodsBean> {
  final PeriodStockActivity$1 adapter;

  PeriodStockActivity$1$3(PeriodStockActivity$1 adapter, Context context, int layoutId, List<PeriodListEntity$DatasBean$OrderGroupListBean$ExtendOrderGoodsBean> mDatas) {
    super(context, layoutId, mDatas);
    this.adapter = adapter;

  }

  /**
   * Price gets a ￥ prefix and quantity an x prefix: price 12.50 and count 3 show as "￥12.50" and
   * "x3".
   */
  @Override
  protected void convert(ItemViewHolder holder, PeriodListEntity$DatasBean$OrderGroupListBean$ExtendOrderGoodsBean goods, int position) {
    holder.setText(R.id.tv_desc, goods.getGoods_name());
    holder.setText(R.id.tv_Price, "￥" + goods.getGoods_price());
    holder.setText(R.id.tv_num, "x" + goods.getGoods_num());

    ImageView imageView = (ImageView) holder.getView(R.id.iv_creditbill);
    // Loading through the activity ties each Glide request to the activity's lifecycle, so it
    // stops when the activity is destroyed.
    Glide.with(adapter.activity).load(goods.getGoods_image_url()).into(imageView);
  }
}
