/*
 * Click listener that starts miFinanceServiceActivity from the owning activity with a plain intent
 * and no extras; the clicked view is not read.
 */
package com.dramevo.Fragment;

import android.content.Intent;
import android.view.View;

import net.galsalin.android.mifinance.ui.activity.miFinanceServiceActivity;

class FinanceServiceClickListenerTwo implements View.OnClickListener {
    final MIFinancialActivity owner;

    FinanceServiceClickListenerTwo(MIFinancialActivity mifinancialactivity) {
        owner = mifinancialactivity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(owner, miFinanceServiceActivity.class);
        owner.startActivity(intent);
    }
}
