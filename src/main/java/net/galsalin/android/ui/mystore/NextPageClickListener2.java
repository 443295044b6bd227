/*
 * Moves a QueryRecharge one page forward and reloads it with run(), but only while isLoading is
 * true. QueryRechargeResponseHandler sets isLoading from the response's has-more flag.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;
import android.widget.Toast;

class NextPageClickListener2 implements View.OnClickListener {

	final QueryRecharge queryRecharge;

	NextPageClickListener2(QueryRecharge recharge) {

		this.queryRecharge = recharge;
	}

	@Override
	public void onClick(View v) {

		if (queryRecharge.isLoading) {
			queryRecharge.curPage = queryRecharge.curPage + 1;
			queryRecharge.run();
		} else {
			Toast.makeText(queryRecharge, "没有下一页了哦~！",
					Toast.LENGTH_SHORT).show();
		}
	}
}
