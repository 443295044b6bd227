/*
 * Submits a review from the details screen once the description text is non-empty, and otherwise
 * shows a toast.
 */
package net.galsalin.android.ui.mystore;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class SubmitEvaluationClickListener implements View.OnClickListener{
	final  EvaluationDetailsActivity activity;
	
	SubmitEvaluationClickListener(final EvaluationDetailsActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {

		if (TextUtils.isEmpty(activity.goodsdetilsdesctext.getText().toString())) {
			Toast.makeText(activity, "您还没有添加任何描述评价哦~",
					Toast.LENGTH_SHORT).show();
		} else {
			// The three star ratings are floats cast to int, so a half star is dropped; for
			// example, 3.5 becomes 3.
			activity.submitEvaluation(activity.goodsdetilsdesctext.getText()
					.toString(), (int) activity.miaosuRating.getRating(), (int) activity.fuwuRating
					.getRating(), (int) activity.fahuoRating
					.getRating());
		}

	}
}
