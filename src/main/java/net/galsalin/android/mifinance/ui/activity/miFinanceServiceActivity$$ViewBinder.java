/*
 * Binds miFinanceServiceActivity's annotated view fields and click handlers, and later clears
 * them. bind returns an InnerUnbinder whose constructor finds each view by id in source, assigns
 * six fields on target and attaches debouncing listeners to btn_look and ll_backup that forward to
 * target.onClick. unbind nulls those fields and listeners, and it can run only once.
 */
package net.galsalin.android.mifinance.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import net.talranor.android.R;

public class miFinanceServiceActivity$$ViewBinder<T extends miFinanceServiceActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<T>(target, finder, source);
  }

  /**
   * Keeps the target and both clickable views so unbind can detach their listeners.
   */
  public static class InnerUnbinder<T extends miFinanceServiceActivity> implements Unbinder {
    protected T target;

    private View llBackupView;

    private View btnLookView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.rlToolbar = finder.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
      target.mifinanceRgpTab = finder.findRequiredViewAsType(source, R.id.mifinance_rgp_tab, "field 'mifinanceRgpTab'", RadioGroup.class);
      target.mifianceViewpager = finder.findRequiredViewAsType(source, R.id.mifiance_viewpager, "field 'mifianceViewpager'", ViewPager.class);
      target.mifianceRgpPoint = finder.findRequiredViewAsType(source, R.id.mifiance_rgp_point, "field 'mifianceRgpPoint'", RadioGroup.class);
      // btn_look is found once and used both for the field cast and for the listener, so the two
      // share one View.
      view = finder.findRequiredView(source, R.id.btn_look, "field 'btnLook' and method 'onClick'");
      target.btnLook = (Button) finder.castView(view, R.id.btn_look, "field 'btnLook'");
      btnLookView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      // ll_backup gets no field; only its listener is set, and the view is kept for unbind.
      view = finder.findRequiredView(source, R.id.ll_backup, "method 'onClick'");
      llBackupView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.rlToolbar = null;
      target.mifinanceRgpTab = null;
      target.mifianceViewpager = null;
      target.mifianceRgpPoint = null;
      target.btnLook = null;

      // Listeners are removed before the view references are dropped.
      btnLookView.setOnClickListener(null);
      btnLookView = null;
      llBackupView.setOnClickListener(null);
      llBackupView = null;

      this.target = null;
    }
  }
}
