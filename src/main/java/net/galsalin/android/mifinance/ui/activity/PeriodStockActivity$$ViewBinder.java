package net.galsalin.android.mifinance.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds an activity's views. Each call returns a new unbinder that owns those bindings.
 */
public class PeriodStockActivity$$ViewBinder<T extends PeriodStockActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new PeriodStockActivity$$ViewBinder$InnerUnbinder<>(target, finder, source);
  }
}
