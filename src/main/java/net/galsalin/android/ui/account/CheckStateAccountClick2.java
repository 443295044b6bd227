/*
 * Debounced listener set on ll_Back by CheckStateAccountViewBinding. It hands the clicked view to
 * CheckStateAccountActivity.onClick(View); the binding field is kept but unused.
 */
package net.galsalin.android.ui.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CheckStateAccountClick2 extends DebouncingOnClickListener {
  final CheckStateAccountViewBinding binding;

  final CheckStateAccountActivity activity;

  CheckStateAccountClick2(CheckStateAccountViewBinding binding, CheckStateAccountActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
