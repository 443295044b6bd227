/*
 * Connects an AccountOfCreditActivity to its layout through ButterKnife. Binding looks up each
 * required view in the source, stores it in the activity's field, and routes clicks on three views
 * to the activity's onClick; unbinding clears those fields and listeners. The binder itself holds
 * no state, and each bind call returns a new InnerUnbinder that holds the target and the clickable
 * views and can be used once.
 */
package net.galsalin.android.mifinance.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import net.talranor.android.R;

public class AccountOfCreditActivity$$ViewBinder<T extends AccountOfCreditActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  public static class InnerUnbinder<T extends AccountOfCreditActivity> implements Unbinder {
    protected T target;

    /**
     * These are kept so unbind can detach the listeners. ll_backup has a listener but no activity
     * field, so this field is its only reference.
     */
    private View llBackupView;
    private View rlApplyView;
    private View rlLookcreditBillView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      // The view is looked up as a plain View first because the same object is needed both for the
      // typed field and for the click listener. The description text names the field and method in
      // the lookup's failure message.
      view = finder.findRequiredView(source, R.id.rl_apply, "field 'rlApply' and method 'onClick'");
      target.rlApply = (RelativeLayout) finder.castView(view, R.id.rl_apply, "field 'rlApply'");
      rlApplyView = view;
      // The debouncing listener ignores rapid repeat taps that arrive before the previous click
      // has been handled.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.llAbout = finder.findRequiredViewAsType(source, R.id.ll_about, "field 'llAbout'", LinearLayout.class);
      target.tvCreditAccount = finder.findRequiredViewAsType(source, R.id.tv_creditAccount, "field 'tvCreditAccount'", TextView.class);
      target.tvAvailableAccount = finder.findRequiredViewAsType(source, R.id.tv_availableAccount, "field 'tvAvailableAccount'", TextView.class);
      target.tvUsedAccount = finder.findRequiredViewAsType(source, R.id.tv_usedAccount, "field 'tvUsedAccount'", TextView.class);
      target.tvSurplusAccountTitle = finder.findRequiredViewAsType(source, R.id.tv_SurplusAccountTitle, "field 'tvSurplusAccountTitle'", TextView.class);
      target.tvSurplusAccount = finder.findRequiredViewAsType(source, R.id.tv_SurplusAccount, "field 'tvSurplusAccount'", TextView.class);
      target.tvSurplusAccountUnit = finder.findRequiredViewAsType(source, R.id.tv_SurplusAccountUnit, "field 'tvSurplusAccountUnit'", TextView.class);
      target.llCreditDetail = finder.findRequiredViewAsType(source, R.id.ll_creditDetail, "field 'llCreditDetail'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.rl_lookcreditBill, "field 'rlLookcreditBill' and method 'onClick'");
      target.rlLookcreditBill = (RelativeLayout) finder.castView(view, R.id.rl_lookcreditBill, "field 'rlLookcreditBill'");
      rlLookcreditBillView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_backup, "method 'onClick'");
      llBackupView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails here instead of touching views that have already been cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.rlApply = null;
      target.llAbout = null;
      target.tvCreditAccount = null;
      target.tvAvailableAccount = null;
      target.tvUsedAccount = null;
      target.tvSurplusAccountTitle = null;
      target.tvSurplusAccount = null;
      target.tvSurplusAccountUnit = null;
      target.llCreditDetail = null;
      target.rlLookcreditBill = null;

      // The listeners are removed because they capture the target activity.
      rlApplyView.setOnClickListener(null);
      rlApplyView = null;
      rlLookcreditBillView.setOnClickListener(null);
      rlLookcreditBillView = null;
      llBackupView.setOnClickListener(null);
      llBackupView = null;

      // Clearing the target last marks this unbinder as used.
      this.target = null;
    }
  }
}
