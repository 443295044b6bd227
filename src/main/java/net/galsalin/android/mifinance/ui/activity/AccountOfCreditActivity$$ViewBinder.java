package net.galsalin.android.mifinance.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AccountOfCreditActivity$$ViewBinder<T extends AccountOfCreditActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each bind call builds a new unbinder, which performs the binding in its constructor.
    return new AccountOfCreditActivity$$ViewBinder$InnerUnbinder<>(target, finder, source);
  }
}
