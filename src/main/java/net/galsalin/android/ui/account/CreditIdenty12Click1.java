/*
 * Debounced listener set on btn_tax_certificate_pic by CreditIdenty12ViewBinding. It forwards the
 * clicked view to CreditIdenty1_2Activity.onClick(View); binding is not used.
 */
package net.galsalin.android.ui.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CreditIdenty12Click1 extends DebouncingOnClickListener {
  final CreditIdenty12ViewBinding binding;

  final CreditIdenty1_2Activity activity;

  CreditIdenty12Click1(CreditIdenty12ViewBinding binding, CreditIdenty1_2Activity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
