/*
 * Receives the installment choice from FenqiDialog. It stores the period count on
 * BuyStep1Activity, swaps the empty view for the selected view, and writes the count and the
 * monthly fee text into that view.
 */
package net.galsalin.android.ui.type;

import android.view.View;
import android.widget.TextView;

import com.galsalin.android.ui.fenlei.SelectionCallback;

import net.talranor.android.R;

class InstallmentSelectCallback implements SelectionCallback {

    final PaymentTypeClickListener owner;

    InstallmentSelectCallback(PaymentTypeClickListener paymenttypeclicklistener) {
        super();
        owner = paymenttypeclicklistener;
    }

    @Override
    public void onSelected(String s, String s1) {
        // s must be an integer string, or Integer.valueOf throws NumberFormatException.
        owner.activity.selectedPeriods = Integer.valueOf(s);
        owner.activity.fenqiEmptyView.setVisibility(View.GONE);
        owner.activity.fenqiSelectedView.setVisibility(View.VISIBLE);
        ((TextView) owner.activity.fenqiSelectedView.findViewById(R.id.tv_fenqiNum)).setText(s);
        ((TextView) owner.activity.fenqiSelectedView.findViewById(R.id.tv_monthFee)).setText(s1);
    }
}
