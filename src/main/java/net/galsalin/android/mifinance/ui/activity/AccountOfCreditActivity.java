/*
 * Shows the logged-in member's credit account. It binds the layout with ButterKnife, sets the
 * title, then requests the member's credit info from the shop server using the stored login key
 * and fills the screen from the JSON reply. Members without credit see the apply row and the about
 * section plus the server's message; members with credit see their credit, usable and used
 * amounts, the overdue status and a link to the bill. Requests carry TAG so onDestroy can cancel
 * them, and three clickable views lead back, to the credit application, or to the bill.
 */
package net.galsalin.android.mifinance.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.dramevo.net.request.callback.JsonCallback;
import com.dramevo.http.HttpManager;

import net.talranor.android.R;
import net.selrozo.image.ToastUtils;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.mifinance.ui.entity.GetMemberCreditInfoEntity;
import net.galsalin.android.ui.account.CreditIdenty1_1Activity;

import okhttp3.Call;

public class AccountOfCreditActivity extends Activity {
    public static final String TAG = "AccountOfCreditActivity";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_apply)
    RelativeLayout rlApply;
    @BindView(R.id.ll_about)
    LinearLayout llAbout;
    @BindView(R.id.tv_creditAccount)
    TextView tvCreditAccount;
    @BindView(R.id.tv_availableAccount)
    TextView tvAvailableAccount;
    @BindView(R.id.tv_usedAccount)
    TextView tvUsedAccount;
    @BindView(R.id.tv_SurplusAccountTitle)
    TextView tvSurplusAccountTitle;
    @BindView(R.id.tv_SurplusAccount)
    TextView tvSurplusAccount;
    @BindView(R.id.tv_SurplusAccountUnit)
    TextView tvSurplusAccountUnit;
    @BindView(R.id.ll_creditDetail)
    LinearLayout llCreditDetail;
    @BindView(R.id.rl_lookcreditBill)
    RelativeLayout rlLookcreditBill;
    private MyApp myApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the views up in it. Binding
        // must come before initView and initData because both use the bound fields.
        setContentView(R.layout.activity_account_of_credit);
        myApp=(MyApp)getApplication();
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        String key = myApp.getLoginKey();
        // Without a login key nothing is requested, so the sections the reply would reveal keep
        // whatever visibility the layout gives them.
        if(!TextUtils.isEmpty(key)){
            // The login key travels as a query parameter of the request URL.
            String url = "https://www.shop.example/mobile/index.php?act=member_index&op=member_credit_info&key=" + key;
                HttpManager.createHttpRequestBuilder().tag(TAG)
                .url(url)
                .build().execute(new JsonCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    ToastUtils.showToast(AccountOfCreditActivity.this, "连接服务器异常");
                }

                @Override
                public void onResponse(String s) {
                    Log.i("------->",s);
                    Gson gson=new Gson();
                    GetMemberCreditInfoEntity memberCreditInfoEntity;
                    // Malformed JSON is treated like a missing payload: the handler returns
                    // without changing the screen or showing a message.
                    try {
                        memberCreditInfoEntity = gson.fromJson(s, GetMemberCreditInfoEntity.class);
                    } catch (JsonParseException e) {
                        memberCreditInfoEntity = null;
                    }
                    if (memberCreditInfoEntity == null || memberCreditInfoEntity.getDatas() == null) {
                        return;
                    }
                    GetMemberCreditInfoEntity.DatasBean datas = memberCreditInfoEntity.getDatas();
                    // The flag is compared as the string "0", so any other value, including null,
                    // is treated as having credit.
                    if("0".equals(datas.getIs_have_credit())){
                        rlApply.setVisibility(View.VISIBLE);
                        llAbout.setVisibility(View.VISIBLE);
                        ToastUtils.showToast(AccountOfCreditActivity.this,datas.getMsg());
                    }else{
                        llCreditDetail.setVisibility(View.VISIBLE);
                        rlLookcreditBill.setVisibility(View.VISIBLE);

                        tvCreditAccount.setText(String.valueOf(datas.getCredit_amount()));
                        tvAvailableAccount.setText(String.valueOf(datas.getUsable_amount()));
                        tvUsedAccount.setText(String.valueOf(datas.getUsed_amount()));
                        // Only the exact text 已逾期 (overdue) turns the title and value red and
                        // hides the unit. Any other status is shown as plain text with the unit
                        // kept.
                        if("已逾期".equals(datas.getOverdue_order())){
                            tvSurplusAccountTitle.setTextColor(getResources().getColor(R.color.actionsheet_red));
                            tvSurplusAccount.setText(datas.getOverdue_order());
                            tvSurplusAccount.setTextColor(getResources().getColor(R.color.actionsheet_red));
                            tvSurplusAccountUnit.setVisibility(View.GONE);
                        }else {
                            tvSurplusAccount.setText(datas.getOverdue_order());
                        }
                    }
                }
            });
        }
    }

    private void initView() {
        tvTitle.setText("信用账期");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still pending under TAG once the screen is gone.
        HttpManager.getInstance().cancelByTag(TAG);
    }

    @OnClick({R.id.ll_backup, R.id.rl_apply, R.id.rl_lookcreditBill})
    public void onClick(View view) {
        // Ids other than the three bound ones are ignored.
        switch (view.getId()) {
            case R.id.ll_backup:
                finish();
                break;
            case R.id.rl_apply:
                startActivity(new Intent(AccountOfCreditActivity.this,CreditIdenty1_1Activity.class));
                break;
            case R.id.rl_lookcreditBill:
                startActivity(new Intent(AccountOfCreditActivity.this,CreditBillActivity.class));
                break;
        }
    }
}
