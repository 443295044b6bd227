/*
 * ButterKnife entry point for CreditIdenty2_1Activity: bind delegates the work to a new
 * CreditIdenty2_1Unbinder and returns it so the caller can later call unbind.
 */
package net.galsalin.android.ui.account;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class CreditIdenty2_1Activity$$ViewBinder<T extends net.galsalin.android.ui.account.CreditIdenty2_1Activity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new CreditIdenty2_1Unbinder<>(target, finder, source);
  }
}
