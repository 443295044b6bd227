/*
 * Supplies the ButterKnife binder for CheckStateAccountActivity, which returns a new
 * CheckStateAccountViewBinding built from target, finder and source.
 */
package net.galsalin.android.ui.account;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class CheckStateAccountActivity$$ViewBinder<T extends CheckStateAccountActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new CheckStateAccountViewBinding<>(target, finder, source);
  }
}
