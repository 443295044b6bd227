/*
 * Forwards clicks, after ButterKnife's debounce filter, to the activity's onClick; the held
 * binding reference is not used by the click path itself.
 */
package net.galsalin.android.ui.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CreditIdenty1_2ClickTwo extends DebouncingOnClickListener {
  final CreditIdenty12ViewBinding binder;

  final CreditIdenty1_2Activity activity;

  CreditIdenty1_2ClickTwo(CreditIdenty12ViewBinding binder,
      CreditIdenty1_2Activity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onClick(view);
  }
}
