/*
 * Binds four image-and-button pairs of CreditIdenty1_2Activity (tax certificate, ID card front, ID
 * card back and cooperation) plus next-step and back controls, and releases them in unbind. Each
 * button is fetched once, cast into the activity's field, stored privately and given its own
 * listener. The first two buttons use CreditIdenty12Click1 and 2. The remaining four click targets
 * use CreditIdenty1_2ClickOne to Four. unbind clears the eight activity fields, detaches the six
 * listeners and nulls target, so it may run only once.
 */
package net.galsalin.android.ui.account;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import net.talranor.android.R;

public class CreditIdenty12ViewBinding<T extends CreditIdenty1_2Activity> implements Unbinder {
  protected T target;

  private View viewBtnTaxCertificatePic;

  private View viewBtnIdcardFrontPic;

  private View viewBtnIdcardBackPic;

  private View viewBtnCooperationPic;

  private View viewTvNextStep;

  private View viewLlBackup;

  protected CreditIdenty12ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each ImageView is bound as a plain field with no listener; only its paired button reacts to
    // clicks.
    target.ivTaxCertificatePic = finder.findRequiredViewAsType(source, R.id.iv_tax_certificate_pic, "field 'ivTaxCertificatePic'", ImageView.class);
    // The description names both the field and the onClick method, so a missing id reports both
    // uses in its error.
    view = finder.findRequiredView(source, R.id.btn_tax_certificate_pic, "field 'btnTaxCertificatePic' and method 'onClick'");
    target.btnTaxCertificatePic = finder.castView(view, R.id.btn_tax_certificate_pic, "field 'btnTaxCertificatePic'");
    viewBtnTaxCertificatePic = view;
    view.setOnClickListener(new CreditIdenty12Click1(this, target));
    target.ivIdcardFrontPic = finder.findRequiredViewAsType(source, R.id.iv_idcard_front_pic, "field 'ivIdcardFrontPic'", ImageView.class);
    view = finder.findRequiredView(source, R.id.btn_idcard_front_pic, "field 'btnIdcardFrontPic' and method 'onClick'");
    target.btnIdcardFrontPic = finder.castView(view, R.id.btn_idcard_front_pic, "field 'btnIdcardFrontPic'");
    viewBtnIdcardFrontPic = view;
    view.setOnClickListener(new CreditIdenty12Click2(this, target));
    target.ivIdcardBackPic = finder.findRequiredViewAsType(source, R.id.iv_idcard_back_pic, "field 'ivIdcardBackPic'", ImageView.class);
    view = finder.findRequiredView(source, R.id.btn_idcard_back_pic, "field 'btnIdcardBackPic' and method 'onClick'");
    target.btnIdcardBackPic = finder.castView(view, R.id.btn_idcard_back_pic, "field 'btnIdcardBackPic'");
    viewBtnIdcardBackPic = view;
    // From here on, listeners come from the CreditIdenty1_2Click classes and not the
    // CreditIdenty12Click ones. Both kinds receive this binding and the target.
    view.setOnClickListener(new CreditIdenty1_2ClickOne(this, target));
    target.ivCooperationPic = finder.findRequiredViewAsType(source, R.id.iv_cooperation_pic, "field 'ivCooperationPic'", ImageView.class);
    view = finder.findRequiredView(source, R.id.btn_cooperation_pic, "field 'btnCooperationPic' and method 'onClick'");
    target.btnCooperationPic = finder.castView(view, R.id.btn_cooperation_pic, "field 'btnCooperationPic'");
    viewBtnCooperationPic = view;
    view.setOnClickListener(new CreditIdenty1_2ClickTwo(this, target));
    // tv_nextStep and ll_backup get no activity field; they are kept only so their listeners can
    // be removed.
    view = finder.findRequiredView(source, R.id.tv_nextStep, "method 'onClick'");
    viewTvNextStep = view;
    view.setOnClickListener(new CreditIdenty1_2ClickThree(this, target));
    view = finder.findRequiredView(source, R.id.ll_backup, "method 'onClick'");
    viewLlBackup = view;
    view.setOnClickListener(new CreditIdenty1_2ClickFour(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The guard rejects a second unbind, because target is nulled as the last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTaxCertificatePic = null;
    target.btnTaxCertificatePic = null;
    target.ivIdcardFrontPic = null;
    target.btnIdcardFrontPic = null;
    target.ivIdcardBackPic = null;
    target.btnIdcardBackPic = null;
    target.ivCooperationPic = null;
    target.btnCooperationPic = null;

    // All six stored click targets lose their listeners, including next-step and back, which have
    // no field on the activity.
    viewBtnTaxCertificatePic.setOnClickListener(null);
    viewBtnTaxCertificatePic = null;
    viewBtnIdcardFrontPic.setOnClickListener(null);
    viewBtnIdcardFrontPic = null;
    viewBtnIdcardBackPic.setOnClickListener(null);
    viewBtnIdcardBackPic = null;
    viewBtnCooperationPic.setOnClickListener(null);
    viewBtnCooperationPic = null;
    viewTvNextStep.setOnClickListener(null);
    viewTvNextStep = null;
    viewLlBackup.setOnClickListener(null);
    viewLlBackup = null;

    this.target = null;
  }
}
