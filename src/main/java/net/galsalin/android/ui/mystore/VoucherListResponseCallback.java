/*
 * Renders one page of vouchers for VoucherActivity. On code 200 it removes the footer, records in
 * the loading flag whether more pages exist, parses "voucher_list" into maps of eight string
 * fields and adds one view per voucher. The footer comes back only when more pages exist. A
 * "false" list switches to the empty-state view. Each parsed path sends message 1 to dismiss the
 * loading dialog; non-200 codes do nothing here.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

import net.talranor.android.R;
import net.galsalin.android.network.ResponseCallback;
import net.galsalin.android.model.ResponseData;

import org.json.JSONArray;
import org.json.JSONObject;

class VoucherListResponseCallback implements ResponseCallback{
	final VoucherActivity activity;
	VoucherListResponseCallback(VoucherActivity voucherActivity){
		activity = voucherActivity;
		
	}

	public void onResponse(ResponseData responseData) {
		if (responseData.getCode() == 200) {
			activity.listLayout.removeView(activity.footerView);
			String jsonString = responseData.getJson();
			// loading works as a has-more flag; VoucherMoreClickListener reads it to decide
			// whether to request another page.
			activity.loading = responseData.isHasMore();
			 
			try {
				// A new list replaces the old one on each response, so voucherList holds only this
				// page; earlier pages remain only as views in listLayout.
				activity.voucherList = new ArrayList();

				JSONObject jsonObj = new JSONObject(jsonString);
				String vouchers = jsonObj.getString("voucher_list");
				// A "false" value, rather than an array, marks the no-voucher case.
				if(!vouchers.equals("false")){
					JSONArray vouchersList = new JSONArray(vouchers);
					activity.noDataView.setVisibility(View.GONE);
					activity.findViewById(R.id.voucherlistVisible).setVisibility(View.VISIBLE);
					activity.findViewById(R.id.voucher_scrollview).setVisibility(View.VISIBLE);
	
					for (int i = 0; i < vouchersList.length(); i++) {
						JSONObject voucher = (JSONObject) vouchersList.get(i);
						java.util.Map map = new HashMap();
						map.put("voucher_title", voucher.getString("voucher_title"));
						map.put("voucher_price", voucher.getString("voucher_price"));
						map.put("voucher_start_date", voucher.getString("voucher_start_date"));
						map.put("voucher_end_date", voucher.getString("voucher_end_date"));
						map.put("voucher_active_date", voucher.getString("voucher_active_date"));
						map.put("voucher_state", voucher.getString("voucher_state"));
						map.put("voucher_owner_id", voucher.getString("voucher_owner_id"));
						map.put("voucher_owner_name", voucher.getString("voucher_owner_name"));
						activity.voucherList.add(map);

					}
	
					int voucherCount = activity.voucherList.size();
					for (int position = 0; position < voucherCount; position++) {
						activity.listLayout.addView(activity.createVoucherView((HashMap) activity.voucherList.get(position)));
					}
					if(activity.loading == true)
						activity.listLayout.addView(activity.footerView);
					VoucherActivity.handler.sendEmptyMessage(1);
					// curPage is left unchanged on the empty and exception paths.
					activity.curPage ++;
				}else {
					activity.findViewById(R.id.voucherlistVisible).setVisibility(View.GONE);
					activity.findViewById(R.id.voucher_scrollview).setVisibility(View.GONE);
					activity.noDataView.setVisibility(View.VISIBLE);
					VoucherActivity.handler.sendEmptyMessage(1);
				}

			} catch (Exception e) {
				
				e.printStackTrace();
				// A missing field aborts the page before any row is added, because views are built
				// only after every voucher has parsed. The footer is restored if more pages remain
				// and it is not already attached.
				if (activity.loading == true && activity.footerView.getParent() == null)
					activity.listLayout.addView(activity.footerView);
				VoucherActivity.handler.sendEmptyMessage(1);
			}
     }

		
	}
}
