package net.galsalin.android.mifinance.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class CreditpurchaseFragment$$ViewBinder<T extends CreditpurchaseFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new CreditpurchaseFragment$$ViewBinder$InnerUnbinder<>(target, finder, source);
  }
}
