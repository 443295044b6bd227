/*
 * Saves the filter screen's checkboxes and selected grid entries as strings in the fragment's
 * preferences, under the keys that ComprehensiveFragment.applyFilter reads. It then calls
 * selectDefaultTab on the hosting Fenlei_Activity.
 */
package com.galsalin.android.ui.fenlei;

import android.content.SharedPreferences;
import android.view.View;

/**
 * 确定按钮监听类
 */

class FilterConfirmListener implements View.OnClickListener{

	final FilterFragment fragment;

	FilterConfirmListener(FilterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		
		SharedPreferences.Editor edit = fragment.prefs.edit();  
		if(fragment.selfSupportCheck.isChecked()){
			edit.putString("default_store", "true");  
		}else{
			edit.putString("default_store", "false");  
		}
		if(fragment.inStockCheck.isChecked()){
			edit.putString("in_stock", "true");  
		}else{
			edit.putString("in_stock", "false");  
		}
		// An empty list stores an empty b_id, so get(selectedBrand) runs only when entries exist.
		if(fragment.brands.size() > 0){

			edit.putString("b_id", fragment.brands.get(fragment.selectedBrand).get("brand_id").toString()); 
		}else{

			edit.putString("b_id", ""); 
		}
		if(fragment.prices.size() > 0){
					
			// Price entries keep their text under brand_name, as FilterResponseListener builds
			// them.
			edit.putString("price", fragment.prices.get(fragment.selectedPrice).get("brand_name").toString()); 
		}else{

			edit.putString("price", ""); 
		}
		edit.commit();
		((Fenlei_Activity) fragment.getActivity()).selectDefaultTab();
	}
}
