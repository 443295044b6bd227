/*
 * Wires the view R.id.ll_credit in a CreditpurchaseFragment to the fragment's onClick() through a
 * DebouncingOnClickListener, and keeps that view so unbind can detach the listener. bind returns
 * an InnerUnbinder that holds the target. unbind clears the listener and both references, and a
 * second unbind throws IllegalStateException.
 */
package net.galsalin.android.mifinance.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import net.talranor.android.R;

public class CreditpurchaseFragment$$ViewBinder<T extends CreditpurchaseFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  public static class InnerUnbinder<T extends CreditpurchaseFragment>
      implements Unbinder {
    protected T target;

    private View llCreditView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws when the layout has no ll_credit view; the text names the binding
      // in that error.
      view = finder.findRequiredView(source, R.id.ll_credit, "method 'onClick'");
      llCreditView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      llCreditView.setOnClickListener(null);
      llCreditView = null;

      this.target = null;
    }
  }
}
