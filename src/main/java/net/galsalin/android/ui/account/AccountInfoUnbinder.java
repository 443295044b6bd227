/*
 * Binds the views of an AccountInfoActivity and later releases them. The constructor looks up
 * nineteen required views through the ButterKnife Finder, stores them straight into the activity's
 * fields, and then attaches a click listener to the back view. unbind reverses this: it nulls
 * those same fields, detaches the listener and drops the target. Construction must come first, and
 * unbind may run only once per instance, since a second call finds target null and throws.
 */
package net.galsalin.android.ui.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import net.talranor.android.R;

public class AccountInfoUnbinder<T extends net.galsalin.android.ui.account.AccountInfoActivity> implements Unbinder {
  /**
   * Activity whose fields get populated; unbind sets this to null, and that is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can clear the listener set on this view.
   */
  private View backView;

  /**
   * Each findRequiredViewAsType call fails with an exception naming the quoted field if the id is
   * absent from source or the view is not of the given class. A layout lacking any of these ids
   * therefore stops binding partway, and the fields set before the failure stay set.
   */
  protected AccountInfoUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvCompanyName = finder.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvAreaInfo = finder.findRequiredViewAsType(source, R.id.tv_area_info, "field 'tvAreaInfo'", TextView.class);
    target.tvRegisterAddress = finder.findRequiredViewAsType(source, R.id.tv_register_address, "field 'tvRegisterAddress'", TextView.class);
    target.tvBusinessAddress = finder.findRequiredViewAsType(source, R.id.tv_business_address, "field 'tvBusinessAddress'", TextView.class);
    target.tvRegisterTel = finder.findRequiredViewAsType(source, R.id.tv_register_tel, "field 'tvRegisterTel'", TextView.class);
    target.tvDepositBank = finder.findRequiredViewAsType(source, R.id.tv_deposit_bank, "field 'tvDepositBank'", TextView.class);
    target.tvBankAccount = finder.findRequiredViewAsType(source, R.id.tv_bank_account, "field 'tvBankAccount'", TextView.class);
    target.ivTaxCertificatePic = finder.findRequiredViewAsType(source, R.id.iv_tax_certificate_pic, "field 'ivTaxCertificatePic'", ImageView.class);
    target.ivIdcardFrontPic = finder.findRequiredViewAsType(source, R.id.iv_idcard_front_pic, "field 'ivIdcardFrontPic'", ImageView.class);
    target.ivIdcardBackPic = finder.findRequiredViewAsType(source, R.id.iv_idcard_back_pic, "field 'ivIdcardBackPic'", ImageView.class);
    target.ivCooperationPic = finder.findRequiredViewAsType(source, R.id.iv_cooperation_pic, "field 'ivCooperationPic'", ImageView.class);
    target.ivOrganizationPic = finder.findRequiredViewAsType(source, R.id.iv_organization_pic, "field 'ivOrganizationPic'", ImageView.class);
    target.ivLicensePic = finder.findRequiredViewAsType(source, R.id.iv_license_pic, "field 'ivLicensePic'", ImageView.class);
    target.ivPropertyPic1 = finder.findRequiredViewAsType(source, R.id.iv_property_pic1, "field 'ivPropertyPic1'", ImageView.class);
    target.ivDrivingLicensePic = finder.findRequiredViewAsType(source, R.id.iv_driving_license_pic, "field 'ivDrivingLicensePic'", ImageView.class);
    target.ivTransactionDetails = finder.findRequiredViewAsType(source, R.id.iv_transaction_details, "field 'ivTransactionDetails'", ImageView.class);
    target.tvPropertyPic1 = finder.findRequiredViewAsType(source, R.id.tv_property_pic1, "field 'tvPropertyPic1'", TextView.class);
    target.tvDrivingLicensePic = finder.findRequiredViewAsType(source, R.id.tv_driving_license_pic, "field 'tvDrivingLicensePic'", TextView.class);
    target.tvTransactionDetails = finder.findRequiredViewAsType(source, R.id.tv_transaction_details, "field 'tvTransactionDetails'", TextView.class);
    // The back view has no field on the activity; it is looked up only to attach
    // AccountInfoClickListener, which receives both this unbinder and the target.
    backView = finder.findRequiredView(source, R.id.ll_Back, "method 'onClick'");
    backView.setOnClickListener(new AccountInfoClickListener(this, target));
  }

  /**
   * Undoes the constructor: nulls every view field it set on the activity so the views can be
   * released with it, then removes the back listener.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.tvCompanyName = null;
    target.tvAreaInfo = null;
    target.tvRegisterAddress = null;
    target.tvBusinessAddress = null;
    target.tvRegisterTel = null;
    target.tvDepositBank = null;
    target.tvBankAccount = null;
    target.ivTaxCertificatePic = null;
    target.ivIdcardFrontPic = null;
    target.ivIdcardBackPic = null;
    target.ivCooperationPic = null;
    target.ivOrganizationPic = null;
    target.ivLicensePic = null;
    target.ivPropertyPic1 = null;
    target.ivDrivingLicensePic = null;
    target.ivTransactionDetails = null;
    target.tvPropertyPic1 = null;
    target.tvDrivingLicensePic = null;
    target.tvTransactionDetails = null;

    // The listener is removed before the reference is dropped, because afterwards this unbinder
    // can no longer reach the view.
    backView.setOnClickListener(null);
    backView = null;

    // Cleared last, so a later unbind call hits the check at the top and throws instead of
    // touching backView, which is now null.
    this.target = null;
  }
}
