package net.galsalin.android.mifinance.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PrepurchaseFragment$$ViewBinder<T extends PrepurchaseFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new PrepurchaseFragment$$ViewBinder$InnerUnbinder<>(target, finder, source);
  }
}
