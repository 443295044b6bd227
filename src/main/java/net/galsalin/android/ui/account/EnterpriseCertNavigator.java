/*
 * Positive-button handler for the submission dialog. It starts EnterpriseCertificationActivity
 * from the submitting activity, then finishes that activity so pressing back does not return to
 * the form.
 */
package net.galsalin.android.ui.account;

import android.content.Intent;
import android.view.View;

import com.dramevo.Fragment.EnterpriseCertificationActivity;

class EnterpriseCertNavigator implements View.OnClickListener {

    final CreditIdenty22SubmitCallback callback;

    EnterpriseCertNavigator(CreditIdenty22SubmitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(callback.activity, EnterpriseCertificationActivity.class);
        callback.activity.startActivity(intent);
        // 关闭当前页面(认证页面)
        callback.activity.finish();
    }
}
