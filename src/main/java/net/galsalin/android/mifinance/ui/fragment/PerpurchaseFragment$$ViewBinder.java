/*
 * Connects the ll_period view in a PerpurchaseFragment's layout to the fragment's onClick method.
 * bind creates an InnerUnbinder, whose constructor finds the view and installs a click listener.
 * unbind later removes that listener and drops both the view and the target. It may be called only
 * once per binding.
 */
package net.galsalin.android.mifinance.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import net.talranor.android.R;

public class PerpurchaseFragment$$ViewBinder<T extends PerpurchaseFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  public static class InnerUnbinder<T extends PerpurchaseFragment>
      implements Unbinder {
    protected T target;

    private View llPeriodView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws when the id is not in the layout; the text names this binding in
      // that error.
      view = finder.findRequiredView(source, R.id.ll_period, "method 'onClick'");
      llPeriodView = view;
      // The debouncing listener drops repeat clicks that arrive in quick succession.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      llPeriodView.setOnClickListener(null);
      llPeriodView = null;

      this.target = null;
    }
  }
}
