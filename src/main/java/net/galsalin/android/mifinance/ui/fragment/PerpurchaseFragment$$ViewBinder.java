package net.galsalin.android.mifinance.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PerpurchaseFragment$$ViewBinder<T extends PerpurchaseFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new PerpurchaseFragment$$ViewBinder$InnerUnbinder<>(target, finder, source);
  }
}
