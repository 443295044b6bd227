/*
 * Hosts three finance fragments in a ViewPager, with a tab RadioGroup above, a dot RadioGroup
 * below and one button whose text follows the current page. onCreate binds views through
 * ButterKnife before initView, initData and setListener, since all three use the bound fields.
 * Changing page checks the matching tab and dot and sets the button text from button_text;
 * checking a tab moves the pager to that tab's index. The button opens one of three activities
 * chosen by its current text, or the login screen when there is no login key.
 */
package net.galsalin.android.mifinance.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.selrozo.image.ToastUtils;
import net.talranor.android.R;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.mifinance.ui.adapter.miFinanceFragmentPagerAdapter;
import net.galsalin.android.mifinance.ui.fragment.CreditpurchaseFragment;
import net.galsalin.android.mifinance.ui.fragment.PerpurchaseFragment;
import net.galsalin.android.mifinance.ui.fragment.PrepurchaseFragment;
import net.galsalin.android.ui.mystore.LoginActivity;

/**
 * 米金融服务
 */

public class miFinanceServiceActivity extends FragmentActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.mifinance_rgp_tab)
    RadioGroup mifinanceRgpTab;
    @BindView(R.id.mifiance_viewpager)
    ViewPager mifianceViewpager;
    @BindView(R.id.mifiance_rgp_point)
    RadioGroup mifianceRgpPoint;
    @BindView(R.id.btn_look)
    Button btnLook;

    private List<Fragment> fragments;
    private miFinanceFragmentPagerAdapter pagerAdapter;
    /**
     * Indexed by page position, so its order must match the fragment order in initData: 0
     * prepurchase, 1 credit, 2 installment.
     */
    String[] button_text={"查看预采订单","查看信用账期","查看分期订单"};
    private MyApp myApp;

    @OnClick({R.id.ll_backup, R.id.btn_look})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_backup:
                finish();
                break;
            case R.id.btn_look:
                // A null or empty login key sends the user to log in instead.
                if(TextUtils.isEmpty(myApp.getLoginKey())){
                    ToastUtils.showToast(miFinanceServiceActivity.this,"请登陆");
                    startActivity(new Intent(miFinanceServiceActivity.this, LoginActivity.class));
                }else{
                    // The target activity is chosen by the button's text: the first two literals
                    // match exactly, and any other text opens PeriodStockActivity.
                    String button_text=btnLook.getText().toString();
                    if("查看预采订单".equals(button_text)){
                        startActivity(new Intent(miFinanceServiceActivity.this, PreminingActivity.class));
                    }else if("查看信用账期".equals(button_text)){
                        startActivity(new Intent(miFinanceServiceActivity.this, CreditBillActivity.class));
                    }else{
                        startActivity(new Intent(miFinanceServiceActivity.this, PeriodStockActivity.class));
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mi_finance_service);
        myApp=(MyApp)getApplication();
        // Must come before initView, which reads the fields this assigns.
        ButterKnife.bind(this);
        initView();
        initData();
        setListener();
    }


    private void initData() {
        // The add order fixes page positions 0 to 2, which the radio children and button_text
        // indexes follow.
        fragments = new ArrayList<>();
        fragments.add(new PrepurchaseFragment());
        fragments.add(new CreditpurchaseFragment());
        fragments.add(new PerpurchaseFragment());
        pagerAdapter = new miFinanceFragmentPagerAdapter(
                getSupportFragmentManager(), fragments);
        mifianceViewpager.setAdapter(pagerAdapter);
    }

    private void initView() {
        tvTitle.setText("米金融服务");
        // The first tab and dot are checked before setListener runs, so no listener fires here;
        // btnLook's text is not set here either.
        RadioButton rgp_tab = (RadioButton) mifinanceRgpTab.getChildAt(0);
        RadioButton rgp_point = (RadioButton) mifianceRgpPoint.getChildAt(0);
        rgp_tab.setChecked(true);
        rgp_point.setChecked(true);
    }

    //设置监听事件
    private void setListener() {
        // position indexes both radio groups and button_text, so each needs an entry at every page
        // position.
        mifianceViewpager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                RadioButton backButton = (RadioButton) mifianceRgpPoint.getChildAt(position);
                RadioButton topButton = (RadioButton) mifinanceRgpTab.getChildAt(position);
                btnLook.setText(button_text[position]);
                backButton.setChecked(true);
                // Checking the tab also fires the tab listener below, which calls setCurrentItem
                // for the page already selected.
                topButton.setChecked(true);
            }

        });

        mifinanceRgpTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The page is taken from the first checked child's index, not from checkedId; e.g.
                // a checked third tab gives i = 2 and jumps to page 2 without animation.
                for (int i = 0; i < mifinanceRgpTab.getChildCount(); i++) {
                    RadioButton radioButton = (RadioButton) mifinanceRgpTab.getChildAt(i);
                    if (radioButton.isChecked()) {
                        mifianceViewpager.setCurrentItem(i, false);
                        break;
                    }
                }
            }
        });


    }

}
