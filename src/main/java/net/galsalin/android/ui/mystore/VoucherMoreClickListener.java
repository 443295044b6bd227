/*
 * Footer click handler: requests the next voucher page while the loading flag says more pages
 * exist; otherwise it toasts that there is no more data.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;
import android.widget.Toast;

class VoucherMoreClickListener implements View.OnClickListener{
	final VoucherActivity activity;
	VoucherMoreClickListener(VoucherActivity voucherActivity){
		activity = voucherActivity;
		
	}

	public void onClick(View v) {
		if(activity.loading == true){
			activity.loadVouchers();
		}
		else{
			Toast.makeText(activity, "暂无更多数据", Toast.LENGTH_SHORT).show();
		}
		
	}
}
