package net.galsalin.android.mifinance.ui.activity;

import android.view.View;

import cn.finalteam.loadingviewfinal.PtrFrameLayout;
import cn.finalteam.loadingviewfinal.OnDefaultRefreshListener;

/**
 * Pull-to-refresh handler. A refresh always starts again from page 1.
 */
class PeriodStockActivity$3 extends OnDefaultRefreshListener {
  final PeriodStockActivity this$0;

  PeriodStockActivity$3(PeriodStockActivity activity) {
    this$0 = activity;

  }

  @Override
  public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {

    return super.checkCanDoRefresh(frame, content, header);

  }

  @Override
  public void onRefreshBegin(PtrFrameLayout frame) {

    this$0.RequestData(1);

  }
}
