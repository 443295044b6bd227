package net.galsalin.android.mifinance.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Each bind call builds a new unbinder that assigns all views at once. Keep the returned Unbinder
 * to release them.
 */
public class PeriodDetailActivity$$ViewBinder<T extends PeriodDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new PeriodDetailActivity$$ViewBinder$InnerUnbinder<>(target, finder, source);
  }
}
