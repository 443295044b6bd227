/*
 * Shows the credit account details screen. On creation it inflates the layout, binds the views and
 * requests the account information from the server, sending the login key taken from the
 * application object. The response goes to an AccountInfoCallback that holds this activity. The
 * back area closes the screen.
 */
package net.galsalin.android.ui.account;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dramevo.http.HttpManager;

import net.talranor.android.R;
import net.galsalin.android.common.MyApp;

public class AccountInfoActivity extends Activity {
    @BindView(R.id.tv_company_name)
    TextView                tvCompanyName;
    @BindView(R.id.tv_register_tel)
    TextView                tvRegisterTel;
    @BindView(R.id.tv_register_address)
    TextView                tvRegisterAddress;
    @BindView(R.id.tv_deposit_bank)
    TextView                tvDepositBank;
    @BindView(R.id.tv_bank_account)
    TextView                tvBankAccount;
    @BindView(R.id.tv_business_address)
    TextView                tvBusinessAddress;
    @BindView(R.id.tv_transaction_details)
    TextView                tvTransactionDetails;
    @BindView(R.id.tv_property_pic1)
    TextView                tvPropertyPic1;
    @BindView(R.id.tv_driving_license_pic)
    TextView                tvDrivingLicensePic;
    @BindView(R.id.tv_area_info)
    TextView                tvAreaInfo;
    @BindView(R.id.iv_tax_certificate_pic)
    ImageView               ivTaxCertificatePic;
    @BindView(R.id.iv_license_pic)
    ImageView               ivLicensePic;
    @BindView(R.id.iv_idcard_front_pic)
    ImageView               ivIdcardFrontPic;
    @BindView(R.id.iv_idcard_back_pic)
    ImageView               ivIdcardBackPic;
    @BindView(R.id.iv_property_pic1)
    ImageView               ivPropertyPic1;
    @BindView(R.id.iv_transaction_details)
    ImageView               ivTransactionDetails;
    @BindView(R.id.iv_driving_license_pic)
    ImageView               ivDrivingLicensePic;
    @BindView(R.id.iv_cooperation_pic)
    ImageView               ivCooperationPic;
    @BindView(R.id.iv_organization_pic)
    ImageView               ivOrganizationPic;
    /**
     * Set in onCreate from getApplication; loadAccountInfo reads the login key from it.
     */
    private MyApp           app;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_account_info);
        // The cast requires the application class to be MyApp, otherwise it throws
        // ClassCastException. It must come before loadAccountInfo, which dereferences app.
        app = (MyApp) getApplication();
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        // Runs last, after app has been set and the views are bound.
        loadAccountInfo();
    }
    
    /**
     * 获取授信账户信息
     */
    
    private void loadAccountInfo() {
        String completeUrl = "https://www.store.example/mobile/index.php?act=enterprise&op=get_shouxin_info";
        // The login key goes out as the "key" parameter. The builder's execute hands the result to
        // an AccountInfoCallback created with this activity.
        HttpManager.createHttpRequestBuilder()
                   .url(completeUrl)
                   .addParam("key", app.getLoginKey())
                   .build().execute(
                new AccountInfoCallback(AccountInfoActivity.this));
    }
    
    
    /**
     * Tapping the back area finishes the activity and returns to the caller.
     */
    @OnClick(R.id.ll_Back)
    public void onClick() {
        finish();
    }
}
