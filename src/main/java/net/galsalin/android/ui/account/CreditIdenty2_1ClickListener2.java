/*
 * Debounced click listener whose doClick simply calls CreditIdenty2_1Activity.onClick with the
 * clicked view; it also holds a CreditIdenty2_1Unbinder reference.
 */
package net.galsalin.android.ui.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CreditIdenty2_1ClickListener2 extends DebouncingOnClickListener {
  final CreditIdenty2_1Unbinder binder;
  final CreditIdenty2_1Activity activity;

  CreditIdenty2_1ClickListener2(CreditIdenty2_1Unbinder binder, CreditIdenty2_1Activity activity) {
    this.binder=binder;
    this.activity=activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
