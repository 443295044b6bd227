/*
 * Submits the order from BuyStep1Activity after showing its loading dialog. When the pay-password
 * box is checked, the status text must differ from "(未验证)"; otherwise a toast is shown and nothing
 * is submitted.
 */
package net.galsalin.android.ui.type;

import android.view.View;
import android.widget.Toast;

class PayConfirmClickListener implements View.OnClickListener {

    final BuyStep1Activity activity;

    PayConfirmClickListener(BuyStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.payPasswordCheck.isChecked()){
            if (activity.payPasswordState.getText().equals("(未验证)")){
                Toast.makeText(activity, "支付密码不能为空或还没有验证", Toast.LENGTH_SHORT).show();
            }
            else {
                activity.loadingDialog.show();
                activity.submitOrder();
            }
        }
        else {
            activity.loadingDialog.show();
            activity.submitOrder();
        }
    }
}
