/*
 * Debounced click listener passing the clicked view to CreditIdenty2_2Activity.onClick(View). The
 * CreditIdenty2_2Unbinder it stores is not used by doClick.
 */
package net.galsalin.android.ui.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CreditIdenty22Click2 extends DebouncingOnClickListener {
  final CreditIdenty2_2Unbinder binding;

  final CreditIdenty2_2Activity activity;

  CreditIdenty22Click2(CreditIdenty2_2Unbinder binding, CreditIdenty2_2Activity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
