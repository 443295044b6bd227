package net.galsalin.android.mifinance.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class miFinanceServiceActivity$$ViewBinder<T extends miFinanceServiceActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new miFinanceServiceActivity$$ViewBinder$InnerUnbinder<T>(target, finder, source);
  }
}
