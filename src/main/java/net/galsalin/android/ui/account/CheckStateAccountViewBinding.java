/*
 * Binds the view fields of CheckStateAccountActivity from a layout source, attaches its click
 * listeners, and undoes both in unbind. The constructor finds each view through the Finder and
 * assigns it to the activity's fields. It also gives each clickable view its own
 * CheckStateAccountClick listener and keeps that view in a private field so unbind can detach the
 * listener later. unbind works once; a second call finds target null and throws.
 */
package net.galsalin.android.ui.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import net.talranor.android.R;

public class CheckStateAccountViewBinding<T extends CheckStateAccountActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views are held here only so unbind can remove their listeners. The back, look-info
   * and re-upload views have no activity field at all.
   */
  private View viewRlAccountcredit;

  private View viewLlBack;

  private View viewTvLookInfo;

  private View viewTvReUpload;

  protected CheckStateAccountViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type. The quoted
    // text names the field in that error message.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvResume = finder.findRequiredViewAsType(source, R.id.tv_resume, "field 'tvResume'", TextView.class);
    target.ivArrow = finder.findRequiredViewAsType(source, R.id.iv_arrow_, "field 'ivArrow'", ImageView.class);
    // rl_accountcredit is both a field and a click target, so it is fetched once as a View, cast
    // for the field, and then given a listener.
    view = finder.findRequiredView(source, R.id.rl_accountcredit, "field 'rlAccountcredit' and method 'onClick'");
    target.rlAccountcredit = finder.castView(view, R.id.rl_accountcredit, "field 'rlAccountcredit'");
    viewRlAccountcredit = view;
    view.setOnClickListener(new CheckStateAccountClick1(this, target));
    target.tvState = finder.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvSuggest = finder.findRequiredViewAsType(source, R.id.tv_suggest, "field 'tvSuggest'", TextView.class);
    target.rlSuggest = finder.findRequiredViewAsType(source, R.id.rl_suggest, "field 'rlSuggest'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.ll_Back, "method 'onClick'");
    viewLlBack = view;
    view.setOnClickListener(new CheckStateAccountClick2(this, target));
    view = finder.findRequiredView(source, R.id.tv_look_info, "method 'onClick'");
    viewTvLookInfo = view;
    view.setOnClickListener(new CheckStateAccountClick3(this, target));
    view = finder.findRequiredView(source, R.id.tv_re_upload, "method 'onClick'");
    viewTvReUpload = view;
    view.setOnClickListener(new CheckStateAccountClick4(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind. target is cleared last, so any repeat call reaches this
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvResume = null;
    target.ivArrow = null;
    target.rlAccountcredit = null;
    target.tvState = null;
    target.tvSuggest = null;
    target.rlSuggest = null;

    // Each listener is removed before its reference is dropped, so the views stop pointing back at
    // this binding and the activity.
    viewRlAccountcredit.setOnClickListener(null);
    viewRlAccountcredit = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewTvLookInfo.setOnClickListener(null);
    viewTvLookInfo = null;
    viewTvReUpload.setOnClickListener(null);
    viewTvReUpload = null;

    this.target = null;
  }
}
