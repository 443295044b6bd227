/*
 * Receives the account-information reply and writes it into the text and image views of
 * AccountInfoActivity. onResponse casts the raw reply to a String and passes it to
 * showAccountInfo. That method parses the reply with Gson into AccountInfoEntity and writes each
 * field straight into view fields that the activity exposes. A non-null error inside the parsed
 * data replaces every view update with a toast, and a network failure only shows a toast. Because
 * the callback writes into the activity's views directly, those views must already be bound when a
 * reply arrives.
 */
package net.galsalin.android.ui.account;

import android.os.Build;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;

import net.selrozo.image.ToastUtils;
import net.galsalin.android.model.AccountInfoEntity;

import com.dramevo.net.request.callback.JsonCallback;

import okhttp3.Call;

/**
 * 账号信息网络请求回调类
 */
class AccountInfoCallback extends JsonCallback {

  /**
   * The activity whose bound view fields are written. It is also the Context used for toasts and
   * for Glide.
   */
  final AccountInfoActivity activity;

  AccountInfoCallback(AccountInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(Call call, Exception e) {
    // Only a toast is shown and no view is touched, so the screen keeps whatever it showed before.
    ToastUtils.showToast(activity, e.getMessage());
  }

  @Override
  public void onResponse(Object response) {
    // The cast expects JsonCallback to deliver the body as a String; any other type throws
    // ClassCastException here.
    showAccountInfo((String) response);
  }

  public void showAccountInfo(String response) {
    // Skips all view work once the activity is finishing or destroyed. isDestroyed exists only
    // from API 17 (JELLY_BEAN_MR1), so older devices check isFinishing alone.
    if (activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
            && activity.isDestroyed())) {
      return;
    }
    Gson gson = new Gson();
    // Gson maps JSON keys onto AccountInfoEntity fields by name and ignores keys that have no
    // matching field.
    AccountInfoEntity accountInfoEntity = gson.fromJson(response, AccountInfoEntity.class);
    AccountInfoEntity.DatasBean datas = accountInfoEntity.getDatas();

    // The server reports a missing account through an error string inside datas, not through a
    // transport failure, so a null error is the normal display path.
    if (datas.getError() == null) {
      // 用户存在信息,数据正常显示

      // 各项信息
      activity.tvCompanyName.setText(datas.getCompany_name());
      activity.tvRegisterAddress.setText(datas.getRegister_address());
      activity.tvAreaInfo.setText(datas.getArea_info());
      activity.tvBusinessAddress.setText(datas.getBusiness_address());
      activity.tvRegisterTel.setText(datas.getRegister_tel());
      activity.tvDepositBank.setText(datas.getDeposit_bank());
      activity.tvBankAccount.setText(datas.getBank_account());

      // 添加图片
      Glide.with(activity).load(datas.getTax_certificate_pic())
              .diskCacheStrategy(DiskCacheStrategy.RESULT)
              .crossFade(500).into(activity.ivTaxCertificatePic);
      Glide.with(activity).load(datas.getCooperation_pic())
              .diskCacheStrategy(DiskCacheStrategy.RESULT)
              .crossFade(500).into(activity.ivCooperationPic);
      // 驾驶执照
      Object drivingLicensePic = datas.getDriving_license_pic();
      // An optional image: when its URL is null, the ImageView is hidden and the matching TextView
      // is shown in its place. The tax, cooperation, ID-card, licence and organisation images are
      // loaded without this check.
      if (drivingLicensePic != null) {
        Glide.with(activity).load(drivingLicensePic)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .crossFade(500).into(activity.ivDrivingLicensePic);
      } else {
        activity.ivDrivingLicensePic.setVisibility(View.GONE);
        activity.tvDrivingLicensePic.setVisibility(View.VISIBLE);
      }
      // 身份证正面
      Glide.with(activity).load(datas.getIdcard_front_pic())
              .diskCacheStrategy(DiskCacheStrategy.RESULT)
              .crossFade(500).into(activity.ivIdcardFrontPic);
      // 身份证背面
      Glide.with(activity).load(datas.getIdcard_back_pic())
              .diskCacheStrategy(DiskCacheStrategy.RESULT)
              .crossFade(500).into(activity.ivIdcardBackPic);
      // 许可证
      Glide.with(activity).load(datas.getLicense_pic())
              .diskCacheStrategy(DiskCacheStrategy.RESULT)
              .crossFade(500).into(activity.ivLicensePic);
      // 组织机构
      Glide.with(activity).load(datas.getOrganization_pic())
              .diskCacheStrategy(DiskCacheStrategy.RESULT)
              .crossFade(500).into(activity.ivOrganizationPic);
      // 不动产1
      Object propertyPic1 = datas.getProperty_pic1();
      // Same optional-image rule: a null value hides ivPropertyPic1 and shows tvPropertyPic1
      // instead.
      if (propertyPic1 != null) {
        Glide.with(activity).load(propertyPic1)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .crossFade(500).into(activity.ivPropertyPic1);
      } else {
        activity.ivPropertyPic1.setVisibility(View.GONE);
        activity.tvPropertyPic1.setVisibility(View.VISIBLE);
      }
      // 交易明细
      Object transactionDetails = datas.getTransaction_details();
      // Same rule again for the transaction-details image and its text view.
      if (transactionDetails != null) {
        Glide.with(activity).load(transactionDetails)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .crossFade(500).into(activity.ivTransactionDetails);
      } else {
        activity.ivTransactionDetails.setVisibility(View.GONE);
        activity.tvTransactionDetails.setVisibility(View.VISIBLE);
      }


    } else {
      // 用户无信息显示
      ToastUtils.showToast(activity, datas.getError());
    }

  }
}
