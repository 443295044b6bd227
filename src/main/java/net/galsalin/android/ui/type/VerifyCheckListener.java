/*
 * Responds to the payment password switch. Checking it shows the password layout. Unchecking does
 * not touch that layout; instead it resets the status to the unverified text, clears the typed
 * password and shows the status in brackets.
 */
package net.galsalin.android.ui.type;

import android.view.View;
import android.widget.CompoundButton;

/**
 * 购买第一步页面，支付密码开关事件
 */
class VerifyCheckListener implements CompoundButton.OnCheckedChangeListener {
    final BuyStep1Activity activity;

    VerifyCheckListener(BuyStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.passwordLayout.setVisibility(View.VISIBLE);
        } else {
            activity.passwordStatus = "未验证";
            activity.passwordEdit.setText("");
            activity.passwordStatusText.setText("(" + activity.passwordStatus + ")");
        }
    }
}
