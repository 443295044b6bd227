/*
 * Sets the order's payment type on BuyStep1Activity from the clicked radio button. Offline payment
 * is accepted only when canOfflinePay approves the order and address. Installment payment opens
 * FenqiDialog when an amount is entered, and InstallmentSelectCallback receives the chosen plan.
 */
package net.galsalin.android.ui.type;

import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import com.galsalin.android.ui.fenlei.FenqiDialog;

import net.talranor.android.R;

class PaymentTypeClickListener implements View.OnClickListener
{

    final BuyStep1Activity activity;

    PaymentTypeClickListener(BuyStep1Activity buystep1activity) {
        super();
        activity = buystep1activity;
    }

    @Override
    public void onClick(View view) {
        // The view must be a RadioButton. Ids not listed here leave paymentType unchanged.
        switch (((RadioButton) view).getId()) {
            case R.id.radioButtonZaiPay: // '\u7F51\u4E0A\u652F\u4ED8'
                activity.paymentType = "online";
                break;

            case R.id.radioButtonISOffPay: // '\u8D27\u5230\u4ED8\u6B3E'
                boolean res = activity.canOfflinePay(activity.orderId, activity.addressId);
                if (res) {
                    activity.paymentType = "offline";
                } else {
                    // On refusal the radio is unchecked and paymentType keeps its previous value.
                    activity.offlinePayRadio.setChecked(false);
                    Toast.makeText(activity, "\u8be5\u8ba2\u5355\u4e0d\u652f\u6301\u8d27\u5230\u4ed8\u6b3e\u5594~", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.radioButtonFenQiPay: // '\u5206\u671F\u4ED8\u6B3E'
                // paymentType switches to installments even when no amount is entered and no
                // dialog opens.
                activity.paymentType = "homecredit";
                String payAmount = activity.periodsInput.getText().toString();
                if (!TextUtils.isEmpty(payAmount)) {
                    // A non-numeric amount makes Double.valueOf throw NumberFormatException.
                    FenqiDialog fenqiDialog = new FenqiDialog(activity, Double.valueOf(payAmount), activity.monthlyFeeRate);
                    fenqiDialog.show();
                    fenqiDialog.setCancelable(false);
                    fenqiDialog.setListener(new InstallmentSelectCallback(this));
                }
                break;
        }
    }
}
