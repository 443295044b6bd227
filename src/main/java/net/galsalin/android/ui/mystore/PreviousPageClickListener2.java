/*
 * Moves a QueryRecharge back one page and reloads it with run(). On page 1 it only shows a toast,
 * so from page 1 it does not go lower.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;
import android.widget.Toast;

class PreviousPageClickListener2 implements View.OnClickListener {

	final QueryRecharge queryRecharge;

	PreviousPageClickListener2(QueryRecharge recharge) {
		this.queryRecharge = recharge;
	}

	@Override
	public void onClick(View v) {

		if (queryRecharge.curPage == 1) {
			Toast.makeText(queryRecharge, "已经是第一页了！", Toast.LENGTH_SHORT)
					.show();
		} else {
			queryRecharge.curPage = queryRecharge.curPage - 1;
			queryRecharge.run();
		}
	}
}
