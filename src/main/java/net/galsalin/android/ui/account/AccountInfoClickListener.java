/*
 * Forwards debounced clicks to AccountInfoActivity.onClick(). That method takes no argument, so
 * the clicked view is dropped and the binding is never read.
 */
package net.galsalin.android.ui.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AccountInfoClickListener extends DebouncingOnClickListener {
  final AccountInfoUnbinder binding;

  final AccountInfoActivity activity;

  AccountInfoClickListener(AccountInfoUnbinder binding, AccountInfoActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick();
  }
}
