/*
 * Click listener that passes each click allowed by ButterKnife's debouncing base class on to
 * CreditIdenty2_1Activity.onClick, which dispatches on the clicked view's id.
 */
package net.galsalin.android.ui.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CreditIdenty2_1ClickListener1 extends DebouncingOnClickListener {
  final CreditIdenty2_1Unbinder binder;
  final CreditIdenty2_1Activity activity;

  CreditIdenty2_1ClickListener1(CreditIdenty2_1Unbinder binder, CreditIdenty2_1Activity activity) {
    this.binder=binder;
    this.activity=activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
