/*
 * Maps the chosen search field to a query prefix and a keyboard type. The label at the selected
 * position in fieldOptions picks queryString and the input type of keywordEdit.
 * SubmitSearchClickListener later returns that queryString as the search result.
 */
package net.galsalin.android.sale;

import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;

/**
	 * spinner下拉监听
	 * 
	 */
	class SearchTypeSelectedListener implements AdapterView.OnItemSelectedListener {
		final Sale_Search_Activity activity;

		SearchTypeSelectedListener(Sale_Search_Activity activity) {
			this.activity = activity;
		}

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {

			// Order number and buyer both use the numeric keyboard, while receiver and goods name
			// use text.
			if (Sale_Search_Activity.fieldOptions[position].equals("订单号")) {
				activity.queryString = "&order_sn=";
				activity.keywordEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
			} else if (Sale_Search_Activity.fieldOptions[position].equals("买家号")) {
				activity.queryString = "&buyer_name=";
				activity.keywordEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
			} else if (Sale_Search_Activity.fieldOptions[position].equals("收货人")) {
				activity.queryString = "&reciver_name=";
				activity.keywordEdit.setInputType(InputType.TYPE_CLASS_TEXT);
			} else if (Sale_Search_Activity.fieldOptions[position].equals("商品名")) {
				activity.queryString = "&goods_name=";
				activity.keywordEdit.setInputType(InputType.TYPE_CLASS_TEXT);
			}

		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	}
