/*
 * Checks the typed payment password when the confirm button is clicked. Empty input, or the
 * literal text "null", shows a toast saying the password cannot be empty; anything else goes to
 * checkPassword on the activity.
 */
package net.galsalin.android.ui.type;

import android.view.View;
import android.widget.Toast;

/**
 * 购买第一步页面，确认支付密码按钮点击事件
 */
class PasswordConfirmListener implements View.OnClickListener {
    final BuyStep1Activity activity;

    PasswordConfirmListener(BuyStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String resetPwd = activity.passwordEdit.getText().toString();
        if(null != resetPwd && !resetPwd.equals("") && !resetPwd.equals("null")){
            activity.checkPassword(resetPwd);
        } else {
            Toast.makeText(activity, "支付密码不能为空", Toast.LENGTH_SHORT).show();
        }
    }
}
