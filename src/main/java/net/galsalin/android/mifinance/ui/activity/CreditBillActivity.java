/*
 * Shows the credit bill screen: a title plus a tab strip linked to a pager of three fragments.
 * onCreate inflates the layout, binds the annotated fields, sets the title, then builds the
 * fragments and pager. The bound views are used by both init steps, so binding has to come first.
 * Tapping the back area finishes the activity.
 */
package net.galsalin.android.mifinance.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.talranor.android.R;
import net.galsalin.android.mifinance.ui.adapter.CreditBillFragmentPagerAdapter;
import net.galsalin.android.mifinance.ui.fragment.CommonFragment;

/**
 * 信用账单
 */
public class CreditBillActivity extends FragmentActivity {
    @BindView(R.id.tv_title) TextView tvTitle;
    /**
     * Tab titles in order: all, awaiting repayment, repaid; the loop in initData must create as
     * many fragments as there are titles here.
     */
    private static final String[] TITLE = {"全部", "待还款", "已还款"};
    @BindView(R.id.tab) TabLayout mTab;
    @BindView(R.id.credit_bill_viewpager) ViewPager creditBillViewpager;
    private CreditBillFragmentPagerAdapter adapter;

    private List<Fragment> fragmentList;

    /**
     * 加载3个Fragment
     */
    private void initData() {
        fragmentList = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            CommonFragment fragment = new CommonFragment();
            Bundle bundle = new Bundle();
            // Each fragment gets its own Bundle holding its position, 0 for the first through 2
            // for the last.
            bundle.putInt("id", i);
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }
        adapter = new CreditBillFragmentPagerAdapter(getSupportFragmentManager(), TITLE, fragmentList);
        creditBillViewpager.setAdapter(adapter);
        // setupWithViewPager creates the tabs from the adapter's page titles and keeps tab
        // selection and pager position in step.
        mTab.setupWithViewPager(creditBillViewpager);
        // Fixed mode splits the width evenly among the tabs instead of scrolling them.
        mTab.setTabMode(TabLayout.MODE_FIXED);
    }

    private void initView() {
        tvTitle.setText("信用账单");
    }

    @OnClick(R.id.ll_backup) public void onClick() {
        finish();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_bill);
        // Must follow setContentView, since the views are looked up in the inflated layout.
        ButterKnife.bind(this);
        initView();
        initData();
    }
}
