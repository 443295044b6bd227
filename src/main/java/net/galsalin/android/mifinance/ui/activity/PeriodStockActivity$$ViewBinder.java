/*
 * Connects PeriodStockActivity's annotated fields and its back-button handler to the views in its
 * layout. bind creates an InnerUnbinder, whose constructor writes each looked-up view into the
 * target's fields and attaches the click listener. unbind must be called once: it clears those
 * fields and the listener again.
 */
package net.galsalin.android.mifinance.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.finalteam.loadingviewfinal.ListViewFinal;
import cn.finalteam.loadingviewfinal.PtrClassicFrameLayout;

import net.talranor.android.R;

public class PeriodStockActivity$$ViewBinder<T extends PeriodStockActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the bound target until unbind, and the back view separately, because that view is not
   * stored on the target but its listener must still be detached.
   */
  public static class InnerUnbinder<T extends PeriodStockActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can remove the listener it was given.
     */
    private View llBackupView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each required lookup casts the view with that id in source to the given type; the quoted
      // string names the field for the failure message when the view is missing.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.creditPeriodLv = finder.findRequiredViewAsType(source, R.id.credit_period_lv, "field 'creditPeriodLv'", ListViewFinal.class);
      target.ptrLayout = finder.findRequiredViewAsType(source, R.id.ptr_layout, "field 'ptrLayout'", PtrClassicFrameLayout.class);
      target.pbLoading = finder.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
      target.tvEmptyMessage = finder.findRequiredViewAsType(source, R.id.tv_empty_message, "field 'tvEmptyMessage'", TextView.class);
      target.flEmptyView = finder.findRequiredViewAsType(source, R.id.fl_empty_view, "field 'flEmptyView'", FrameLayout.class);
      view = finder.findRequiredView(source, R.id.ll_backup, "method 'onClick'");
      llBackupView = view;
      // The listener keeps the target, so the activity stays reachable from the view until unbind
      // replaces the listener with null.
      view.setOnClickListener(new BackClickListener(this, target));
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already nulled and fails here rather than silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.creditPeriodLv = null;
      target.ptrLayout = null;
      target.pbLoading = null;
      target.tvEmptyMessage = null;
      target.flEmptyView = null;

      llBackupView.setOnClickListener(null);
      llBackupView = null;

      this.target = null;
    }

    /**
     * Being debounced, a burst of quick taps on the back view produces a single onClick call.
     */
    static class BackClickListener extends DebouncingOnClickListener {
      final InnerUnbinder unbinder;

      final PeriodStockActivity target;

      BackClickListener(InnerUnbinder unbinder,
          PeriodStockActivity activity) {
        this.unbinder = unbinder;

        target = activity;
      }

      @Override
      public void doClick(View view) {
        // Forwards to the activity's handler, which finishes it.
        target.onClick();
      }
    }
  }
}
