package net.galsalin.android.mifinance.ui.activity;

import cn.finalteam.loadingviewfinal.OnLoadMoreListener;

/**
 * Load-more handler. It requests the page in curpage, which the last parsed response advanced.
 */
class PeriodStockActivity$4 implements OnLoadMoreListener {
  final PeriodStockActivity this$0;

  PeriodStockActivity$4(PeriodStockActivity activity) {
    this$0 = activity;

  }

  @Override
  public void loadMore() {

    this$0.RequestData(this$0.curpage);

  }
}
