/*
 * Debounced listener set on tv_nextStep by CreditIdenty11ViewBinding. It passes the clicked view
 * on to CreditIdenty1_1Activity.onClick(View), which decides what happens.
 */
package net.galsalin.android.ui.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CreditIdenty11Click3 extends DebouncingOnClickListener {
  final CreditIdenty11ViewBinding binding;

  final CreditIdenty1_1Activity activity;

  CreditIdenty11Click3(CreditIdenty11ViewBinding binding, CreditIdenty1_1Activity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
