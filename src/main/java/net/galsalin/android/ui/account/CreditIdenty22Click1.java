/*
 * Debounced click listener that forwards the clicked view to
 * CreditIdenty2_2Activity.onClick(View). It holds a CreditIdenty2_2Unbinder reference that doClick
 * never reads.
 */
package net.galsalin.android.ui.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CreditIdenty22Click1 extends DebouncingOnClickListener {
  final CreditIdenty2_2Unbinder binding;

  final CreditIdenty2_2Activity activity;

  CreditIdenty22Click1(CreditIdenty2_2Unbinder binding, CreditIdenty2_2Activity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
