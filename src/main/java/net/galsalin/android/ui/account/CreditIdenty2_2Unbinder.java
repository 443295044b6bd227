/*
 * Binds the views and click handlers of CreditIdenty2_2Activity and releases them. The constructor
 * writes six view fields into the activity and attaches five listeners, CreditIdenty22Click1
 * through 5, each given this unbinder and the activity. unbind clears the fields, detaches every
 * listener and drops the target, and it throws if called a second time.
 */
package net.galsalin.android.ui.account;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import net.talranor.android.R;

public class CreditIdenty2_2Unbinder<T extends net.galsalin.android.ui.account.CreditIdenty2_2Activity> implements Unbinder {
  protected T target;

  /**
   * Each of these five holds a view that a listener was attached to, so unbind can detach it; the
   * back and submit views have no activity field.
   */
  private View propertyPicView;

  private View drivingLicenseView;

  private View transactionDetailsView;

  private View backupView;

  private View submitView;

  protected CreditIdenty2_2Unbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Clickable buttons are found untyped and then cast into the field, so the same view reference
    // serves both the field and the listener.
    view = finder.findRequiredView(source, R.id.btn_property_pic1, "field 'btnPropertyPic1' and method 'onClick'");
    target.btnPropertyPic1 = finder.castView(view, R.id.btn_property_pic1, "field 'btnPropertyPic1'");
    propertyPicView = view;
    view.setOnClickListener(new CreditIdenty22Click1(this, target));
    view = finder.findRequiredView(source, R.id.btn_driving_license_pic, "field 'btnDrivingLicensePic' and method 'onClick'");
    target.btnDrivingLicensePic = finder.castView(view, R.id.btn_driving_license_pic, "field 'btnDrivingLicensePic'");
    drivingLicenseView = view;
    view.setOnClickListener(new CreditIdenty22Click2(this, target));
    target.ivPropertyPic1 = finder.findRequiredViewAsType(source, R.id.iv_property_pic1, "field 'ivPropertyPic1'", ImageView.class);
    target.ivDrivingLicensePic = finder.findRequiredViewAsType(source, R.id.iv_driving_license_pic, "field 'ivDrivingLicensePic'", ImageView.class);
    view = finder.findRequiredView(source, R.id.btn_transaction_details, "field 'btnTransactionDetails' and method 'onClick'");
    target.btnTransactionDetails = finder.castView(view, R.id.btn_transaction_details, "field 'btnTransactionDetails'");
    transactionDetailsView = view;
    view.setOnClickListener(new CreditIdenty22Click3(this, target));
    target.ivTransactionDetails = finder.findRequiredViewAsType(source, R.id.iv_transaction_details, "field 'ivTransactionDetails'", ImageView.class);
    view = finder.findRequiredView(source, R.id.ll_backup, "method 'onClick'");
    backupView = view;
    view.setOnClickListener(new CreditIdenty22Click4(this, target));
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new CreditIdenty22Click5(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a repeated unbind fails here before reaching the listener
    // views, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.btnPropertyPic1 = null;
    target.btnDrivingLicensePic = null;
    target.ivPropertyPic1 = null;
    target.ivDrivingLicensePic = null;
    target.btnTransactionDetails = null;
    target.ivTransactionDetails = null;

    // Listeners are removed and their references dropped in the same order in which they were
    // attached.
    propertyPicView.setOnClickListener(null);
    propertyPicView = null;
    drivingLicenseView.setOnClickListener(null);
    drivingLicenseView = null;
    transactionDetailsView.setOnClickListener(null);
    transactionDetailsView = null;
    backupView.setOnClickListener(null);
    backupView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
