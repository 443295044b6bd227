/*
 * Wires the credit bill screen's three annotated view fields to views looked up by id and routes
 * clicks on the back area to the activity's onClick, then undoes all of it on request. bind hands
 * the work to an InnerUnbinder, whose constructor performs every lookup at once. Its unbind nulls
 * the fields, detaches the listener and clears its own target, so each unbinder can be unbound
 * once.
 */
package net.galsalin.android.mifinance.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import net.talranor.android.R;

public class CreditBillActivity$$ViewBinder<T extends CreditBillActivity> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<T>(target, finder, source);
    }

    public static class InnerUnbinder<T extends CreditBillActivity> implements Unbinder {
        protected T target;
        /**
         * Kept so unbind can remove the listener from the same view it was attached to.
         */
        private View llBackupView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;
            // Required lookups fail when the id is absent from the source, and the quoted
            // description names the field in that error.
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'",
                    TextView.class);
            target.mTab = finder.findRequiredViewAsType(source, R.id.tab, "field 'mTab'",
                    TabLayout.class);
            target.creditBillViewpager = finder.findRequiredViewAsType(source,
                    R.id.credit_bill_viewpager, "field 'creditBillViewpager'", ViewPager.class);
            View view;
            view = finder.findRequiredView(source, R.id.ll_backup, "method 'onClick'");
            llBackupView = view;
            // The debouncing listener drops further clicks until the current one is handled, so a
            // quick double tap calls onClick once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick();
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // target is cleared at the end of unbind, so a second call lands here.
            if (target == null)
                throw new IllegalStateException("Bindings already cleared.");
            target.tvTitle = null;
            target.mTab = null;
            target.creditBillViewpager = null;

            llBackupView.setOnClickListener(null);
            llBackupView = null;

            this.target = null;
        }
    }
}
