/*
 * Click handler that closes the Goods_Evaluation_Activity by calling finish on it.
 */
package net.galsalin.android.ui.type;

import android.view.View;

class EvaluationBackListener implements View.OnClickListener {

	final Goods_Evaluation_Activity activity;

	EvaluationBackListener(Goods_Evaluation_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
