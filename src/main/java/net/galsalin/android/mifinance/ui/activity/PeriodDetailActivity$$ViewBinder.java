/*
 * Connects PeriodDetailActivity's annotated views and click handler through ButterKnife. bind
 * hands off to InnerUnbinder, whose constructor fills six TextView fields of the activity. It also
 * attaches debouncing click listeners to the back row and the order-detail row, and both forward
 * to the activity's onClick. unbind reverses all of this and drops the target, so a second call
 * throws.
 */
package net.galsalin.android.mifinance.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import net.talranor.android.R;

public class PeriodDetailActivity$$ViewBinder<T extends PeriodDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  public static class InnerUnbinder<T extends PeriodDetailActivity> implements Unbinder {
    protected T target;

    private View llBackupView;

    private View llOrderDetallView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Required lookups throw if the id is not in the layout, and the quoted text names the field
      // in that error.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvFqMoney = finder.findRequiredViewAsType(source, R.id.tv_fqMoney, "field 'tvFqMoney'", TextView.class);
      target.tvTerm = finder.findRequiredViewAsType(source, R.id.tv_term, "field 'tvTerm'", TextView.class);
      target.tvGoodsName = finder.findRequiredViewAsType(source, R.id.tv_goodsName, "field 'tvGoodsName'", TextView.class);
      target.tvOrderPrice = finder.findRequiredViewAsType(source, R.id.tv_orderPrice, "field 'tvOrderPrice'", TextView.class);
      target.tvOrdertime = finder.findRequiredViewAsType(source, R.id.tv_ordertime, "field 'tvOrdertime'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_backup, "method 'onClick'");
      // Kept only so unbind can detach this listener later.
      llBackupView = view;
      // DebouncingOnClickListener ignores repeat clicks in quick succession, so a double tap does
      // not finish or open a screen twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_orderDetall, "method 'onClick'");
      llOrderDetallView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target doubles as the bound flag. It is null after the first unbind, so a repeat call
      // fails here instead of touching cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.tvFqMoney = null;
      target.tvTerm = null;
      target.tvGoodsName = null;
      target.tvOrderPrice = null;
      target.tvOrdertime = null;

      // Removing the listeners drops the anonymous classes' hold on target, so the views no longer
      // keep the activity reachable.
      llBackupView.setOnClickListener(null);
      llBackupView = null;
      llOrderDetallView.setOnClickListener(null);
      llOrderDetallView = null;

      this.target = null;
    }
  }
}
