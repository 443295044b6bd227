/*
 * Supplies the ButterKnife binder for CreditIdenty1_2Activity, which returns a new
 * CreditIdenty12ViewBinding built from target, finder and source.
 */
package net.galsalin.android.ui.account;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class CreditIdenty1_2Activity$$ViewBinder<T extends CreditIdenty1_2Activity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new CreditIdenty12ViewBinding<>(target, finder, source);
  }
}
