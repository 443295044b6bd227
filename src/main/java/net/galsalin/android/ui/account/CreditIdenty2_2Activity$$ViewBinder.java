/*
 * ButterKnife entry point for CreditIdenty2_2Activity: bind creates a CreditIdenty2_2Unbinder,
 * which performs all lookups and listener setup, and returns it for later unbinding.
 */
package net.galsalin.android.ui.account;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class CreditIdenty2_2Activity$$ViewBinder<T extends net.galsalin.android.ui.account.CreditIdenty2_2Activity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new CreditIdenty2_2Unbinder<>(target, finder, source);
  }
}
