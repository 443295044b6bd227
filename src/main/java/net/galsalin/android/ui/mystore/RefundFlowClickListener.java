/*
 * Click handler for Cancel_order_Activity that opens an AlertDialog with the refund-flow title and
 * text resources; the button's listener is null, so a tap only closes the dialog.
 */
package net.galsalin.android.ui.mystore;

import android.app.AlertDialog;
import android.view.View;

import net.talranor.android.R;

/** The "查看退货流程" link of the refund screen: shows the return steps. */
class RefundFlowClickListener implements View.OnClickListener {
	final Cancel_order_Activity activity;

	RefundFlowClickListener(Cancel_order_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		new AlertDialog.Builder(activity).setTitle(R.string.orders_refund_flow_title).setMessage(R.string.orders_refund_flow)
				.setPositiveButton("知道了", null).show();
	}
}
