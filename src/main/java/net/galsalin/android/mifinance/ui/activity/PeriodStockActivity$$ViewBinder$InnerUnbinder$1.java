package net.galsalin.android.mifinance.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click handler for the back row. The debouncing base class drops rapid repeat clicks and forwards
 * one to the activity's onClick.
 */
class PeriodStockActivity$$ViewBinder$InnerUnbinder$1 extends DebouncingOnClickListener {
  final PeriodStockActivity$$ViewBinder$InnerUnbinder unbinder;

  final PeriodStockActivity target;

  PeriodStockActivity$$ViewBinder$InnerUnbinder$1(PeriodStockActivity$$ViewBinder$InnerUnbinder unbinder,
      PeriodStockActivity activity) {
    this.unbinder = unbinder;

    target = activity;
  }

  @Override
  public void doClick(View view) {
    target.onClick();
  }
}
