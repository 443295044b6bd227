package net.galsalin.android.mifinance.ui.activity;

import android.view.View;

import net.galsalin.android.ui.custom.dialog.AlertDialogBuilder;

/**
 * Per-row service button handler. It shows a dialog with the number and, on confirm, places the
 * call through the adapter's activity.
 */
class PeriodStockActivity$1$1 implements View.OnClickListener {
  final PeriodStockActivity$1 adapter;

  PeriodStockActivity$1$1(PeriodStockActivity$1 adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onClick(View view) {
    // Built on the activity, not the application context, because a dialog needs an activity
    // window.
    AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(adapter.activity);
    dialogBuilder.create().setMessage("400-000-0000").setPositiveButton("呼叫", new PeriodStockActivity$1$1$2(this)).setNegativeButton("取消", new PeriodStockActivity$1$1$1(this)).show();
  }
}
