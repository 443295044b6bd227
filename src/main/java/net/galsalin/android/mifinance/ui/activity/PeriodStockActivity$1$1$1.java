package net.galsalin.android.mifinance.ui.activity;

import android.view.View;

/**
 * Listener for the dialog's cancel button. It performs no action of its own.
 */
class PeriodStockActivity$1$1$1 implements View.OnClickListener {
  final PeriodStockActivity$1$1 this$0;

  PeriodStockActivity$1$1$1(PeriodStockActivity$1$1 listener) {
    this$0 = listener;
  }

  @Override
  public void onClick(View view) {
  }
}
