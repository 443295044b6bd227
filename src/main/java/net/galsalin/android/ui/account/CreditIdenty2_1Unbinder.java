/*
 * Binds the views of a CreditIdenty2_1Activity layout into the activity's fields and wires their
 * click listeners, then undoes both on unbind. The constructor looks up each required view through
 * the Finder, which fails with the given description if an id is absent. Buttons are cast into
 * activity fields, and every clickable view is also kept here so unbind can detach it. Each
 * clickable view gets its own listener instance that forwards to the activity.
 */
package net.galsalin.android.ui.account;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import net.talranor.android.R;

public class CreditIdenty2_1Unbinder<T extends CreditIdenty2_1Activity>
    implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Clickable views are kept only so unbind can remove their listeners; the backup and next-step
   * views have no activity field at all.
   */
  private View viewGuaranteePic1;

  private View viewOrganizationPic1;

  private View viewLicensePic1;

  private View viewBackup;

  private View viewNextStep;

  protected CreditIdenty2_1Unbinder(T target, Finder finder, Object source) {
    this.target = target;
    target.ivGuaranteePic1 = finder.findRequiredViewAsType(source,
        R.id.iv_guarantee_pic1, "field \'ivGuaranteePic1\'", ImageView.class);
    // findRequiredView is used rather than findRequiredViewAsType because the same view is both
    // cast into a field and given a listener.
    View view = finder.findRequiredView(source, R.id.btn_guarantee_pic1,
        "field \'btnGuaranteePic1\' and method \'onClick\'");
    target.btnGuaranteePic1 = (Button) finder.castView(view, R.id.btn_guarantee_pic1,
        "field \'btnGuaranteePic1\'");
    this.viewGuaranteePic1 = view;
    view.setOnClickListener(new CreditIdenty2_1ClickListener(this, target));
    target.ivOrganizationPic1 = finder.findRequiredViewAsType(source,
        R.id.iv_organization_pic1, "field \'ivOrganizationPic1\'", ImageView.class);
    view = finder.findRequiredView(source, R.id.btn_organization_pic1,
        "field \'btnOrganizationPic1\' and method \'onClick\'");
    target.btnOrganizationPic1 = (Button) finder.castView(view, R.id.btn_organization_pic1,
        "field \'btnOrganizationPic1\'");
    this.viewOrganizationPic1 = view;
    view.setOnClickListener(new CreditIdenty2_1ClickListener1(this, target));
    target.ivLicensePic1 = finder.findRequiredViewAsType(source,
        R.id.iv_license_pic1, "field \'ivLicensePic1\'", ImageView.class);
    view = finder.findRequiredView(source, R.id.btn_license_pic1,
        "field \'btnLicensePic1\' and method \'onClick\'");
    target.btnLicensePic1 = (Button) finder.castView(view, R.id.btn_license_pic1,
        "field \'btnLicensePic1\'");
    this.viewLicensePic1 = view;
    view.setOnClickListener(new CreditIdenty2_1ClickListener2(this, target));
    this.viewBackup = finder.findRequiredView(source, R.id.ll_backup,
        "method \'onClick\'");
    this.viewBackup.setOnClickListener(
        new CreditIdenty2_1ClickListener3(this, target));
    this.viewNextStep = finder.findRequiredView(source, R.id.tv_nextStep,
        "method \'onClick\'");
    this.viewNextStep.setOnClickListener(
        new CreditIdenty2_1ClickListener4(this, target));
  }

  @Override
  public void unbind() {
    // A null target means unbind already ran, so a second call reaches the else branch and throws.
    Object boundTarget = this.target;
    if (boundTarget != null) {
      ((CreditIdenty2_1Activity) boundTarget).ivGuaranteePic1 = null;
      ((CreditIdenty2_1Activity) boundTarget).btnGuaranteePic1 = null;
      ((CreditIdenty2_1Activity) boundTarget).ivOrganizationPic1 = null;
      ((CreditIdenty2_1Activity) boundTarget).btnOrganizationPic1 = null;
      ((CreditIdenty2_1Activity) boundTarget).ivLicensePic1 = null;
      ((CreditIdenty2_1Activity) boundTarget).btnLicensePic1 = null;
      // Listeners are detached so the views stop referencing the activity through the forwarding
      // listeners.
      this.viewGuaranteePic1.setOnClickListener(null);
      this.viewGuaranteePic1 = null;
      this.viewOrganizationPic1.setOnClickListener(null);
      this.viewOrganizationPic1 = null;
      this.viewLicensePic1.setOnClickListener(null);
      this.viewLicensePic1 = null;
      this.viewBackup.setOnClickListener(null);
      this.viewBackup = null;
      this.viewNextStep.setOnClickListener(null);
      this.viewNextStep = null;
      this.target = null;
      return;
    } else {
      throw new IllegalStateException("Bindings already cleared.");
    }
  }
}
