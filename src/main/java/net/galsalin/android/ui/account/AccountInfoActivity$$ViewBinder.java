/*
 * Supplies the ButterKnife binder for AccountInfoActivity, which returns a new AccountInfoUnbinder
 * built from the target, finder and source.
 */
package net.galsalin.android.ui.account;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AccountInfoActivity$$ViewBinder<T extends AccountInfoActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new AccountInfoUnbinder<>(target, finder, source);
  }
}
