/*
 * Debounced listener attached by the unbinder to a clickable view; every accepted click is
 * delegated unchanged to the activity's onClick handler.
 */
package net.galsalin.android.ui.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CreditIdenty2_1ClickListener extends DebouncingOnClickListener {
  final CreditIdenty2_1Unbinder binder;

  final CreditIdenty2_1Activity activity;

  CreditIdenty2_1ClickListener(CreditIdenty2_1Unbinder binder,
      CreditIdenty2_1Activity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onClick(view);
  }
}
