/*
 * Shows the result of a credit application review. It reads an integer state from the launching
 * intent and sets the title, the status text, the suggestion text and which sections are visible.
 * That state is kept in a field so the click handler can refuse re-upload while the review is in
 * progress. Other clicks close the screen or open the account info screen.
 */
package net.galsalin.android.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.selrozo.image.ToastUtils;
import net.talranor.android.R;

/**
 * 申请授信审核页面, 根据审核的状态直接修改页面显示的内容
 *
 */
public class CheckStateAccountActivity extends Activity {
    
    @BindView(R.id.tv_state)
    TextView        tvState;
    @BindView(R.id.tv_resume)
    TextView        tvResume;
    @BindView(R.id.tv_suggest)
    TextView        tvSuggest;
    @BindView(R.id.iv_arrow_)
    ImageView       ivArrow;
    @BindView(R.id.tv_title)
    TextView        tvTitle;
    @BindView(R.id.rl_accountcredit)
    RelativeLayout  rlAccountcredit;
    @BindView(R.id.rl_suggest)
    RelativeLayout  rlSuggest;
    /**
     * Set once in showApplyState and read later by onClick. It is 0 when the intent has no
     * "apply_state" extra.
     */
    private int     applyState;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_state_account);
        ButterKnife.bind(this);
        showApplyState();
    }
    
    /**
     * 当页面初始化的时候,显示申请的状态
     */
    private void showApplyState() {
        // A missing extra yields 0. Both 0 and any value other than 1, 2 or 3 fall to the default
        // case, which leaves the layout's own text and visibility untouched.
        applyState = this.getIntent().getIntExtra("apply_state", 0);
        switch (applyState) {
            case 1:// 1:审核中
                tvTitle.setText("正在审核");
                tvState.setText(R.string.renzen);
                break;
            case 2:// 2:审核失败
                tvTitle.setText("审核失败");
                // Only the failed state reveals the suggestion row; the success state reveals the
                // credit account row instead.
                rlSuggest.setVisibility(View.VISIBLE);
                tvState.setText(R.string.renzen_faile);
                tvSuggest.setText(R.string.application_zengsuggset);
                break;
            case 3:// 3:审核成功
                tvTitle.setText("审核成功");
                rlAccountcredit.setVisibility(View.VISIBLE);
                tvState.setText("恭喜您，已成功认证企业授信资质");
                tvSuggest.setText("使用建议:您享有企业授信资质的权利，若资质变更，请重新认证");
                break;
            default:
                break;
        }
    }
    
    
    @OnClick({R.id.ll_Back, R.id.tv_look_info, R.id.tv_re_upload,R.id.rl_suggest})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_Back:
                finish();
                break;
            case R.id.tv_look_info:
                Intent intent = new Intent(CheckStateAccountActivity.this, AccountInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_re_upload:
                // Re-upload is allowed for every state except 1. With apply_state 2 this starts
                // step one of the form. With 1 it shows a toast, and a missing extra (0) also
                // allows re-upload.
                if (1 != applyState) {
                    Intent intent1 = new Intent(CheckStateAccountActivity.this, CreditIdenty1_1Activity.class);
                    startActivity(intent1);
                } else {
                    ToastUtils.showToast(CheckStateAccountActivity.this, "审核中，不能重新认证");
                }
                break;
        }
    }
}
