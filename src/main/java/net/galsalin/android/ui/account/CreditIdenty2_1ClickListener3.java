/*
 * Forwards clicks that pass ButterKnife's debouncing base class to
 * CreditIdenty2_1Activity.onClick, where the view id selects the action to take.
 */
package net.galsalin.android.ui.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CreditIdenty2_1ClickListener3 extends DebouncingOnClickListener {
  final CreditIdenty2_1Unbinder binder;
  final CreditIdenty2_1Activity activity;

  CreditIdenty2_1ClickListener3(CreditIdenty2_1Unbinder binder, CreditIdenty2_1Activity activity) {
    this.binder=binder;
    this.activity=activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
