package net.galsalin.android.mifinance.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import net.talranor.android.R;

public class CreditpurchaseFragment$$ViewBinder$InnerUnbinder<T extends CreditpurchaseFragment>
    implements Unbinder {
  protected T target;

  private View llCreditView;

  protected CreditpurchaseFragment$$ViewBinder$InnerUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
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
