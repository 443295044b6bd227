/*
 * Binds the input fields of CreditIdenty1_1Activity and its three click targets, and releases them
 * in unbind. The constructor assigns six EditText fields and registers CreditIdenty11Click1 to 3
 * on the company-address field, the back image and the next-step text. The clickable views are
 * also kept privately so unbind can clear their listeners; unbind then nulls target, so a second
 * call throws IllegalStateException.
 */
package net.galsalin.android.ui.account;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import net.talranor.android.R;

public class CreditIdenty11ViewBinding<T extends CreditIdenty1_1Activity> implements Unbinder {
  protected T target;

  private View viewEditCompanyAdress;

  private View viewIvBackup;

  private View viewTvNextStep;

  protected CreditIdenty11ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.editCompanyName = finder.findRequiredViewAsType(source, R.id.edit_companyName, "field 'editCompanyName'", EditText.class);
    // The company-address EditText is also a click target. RegionPickListener later writes the
    // chosen region text into it, so tapping it is the route to the area picker.
    view = finder.findRequiredView(source, R.id.edit_companyAdress, "field 'editCompanyAdress' and method 'onClick'");
    target.editCompanyAdress = finder.castView(view, R.id.edit_companyAdress, "field 'editCompanyAdress'");
    viewEditCompanyAdress = view;
    view.setOnClickListener(new CreditIdenty11Click1(this, target));
    target.editBusinessAddress = finder.findRequiredViewAsType(source, R.id.edit_businessAddress, "field 'editBusinessAddress'", EditText.class);
    target.editRegisterTel = finder.findRequiredViewAsType(source, R.id.edit_registerTel, "field 'editRegisterTel'", EditText.class);
    target.editDepositBank = finder.findRequiredViewAsType(source, R.id.edit_depositBank, "field 'editDepositBank'", EditText.class);
    target.editBankAccount = finder.findRequiredViewAsType(source, R.id.edit_bank_account, "field 'editBankAccount'", EditText.class);
    // iv_backup and tv_nextStep have no activity field; they are looked up only to attach
    // listeners.
    view = finder.findRequiredView(source, R.id.iv_backup, "method 'onClick'");
    viewIvBackup = view;
    view.setOnClickListener(new CreditIdenty11Click2(this, target));
    view = finder.findRequiredView(source, R.id.tv_nextStep, "method 'onClick'");
    viewTvNextStep = view;
    view.setOnClickListener(new CreditIdenty11Click3(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The guard stops a repeated unbind, because target is set to null only at the very end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editCompanyName = null;
    target.editCompanyAdress = null;
    target.editBusinessAddress = null;
    target.editRegisterTel = null;
    target.editDepositBank = null;
    target.editBankAccount = null;

    // Listeners are detached first, then the references are dropped, so the views keep no link to
    // this binding.
    viewEditCompanyAdress.setOnClickListener(null);
    viewEditCompanyAdress = null;
    viewIvBackup.setOnClickListener(null);
    viewIvBackup = null;
    viewTvNextStep.setOnClickListener(null);
    viewTvNextStep = null;

    this.target = null;
  }
}
