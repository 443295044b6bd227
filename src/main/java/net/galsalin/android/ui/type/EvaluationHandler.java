/*
 * Turns EvaluationFetchTask's message codes into UI feedback, and dismisses the loading dialog
 * first for every message: 200 renders the comments, 400 shows commentTag, 500 shows a reload
 * toast and 600 shows a no-more-data toast.
 */
package net.galsalin.android.ui.type;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class EvaluationHandler extends Handler {
	final Goods_Evaluation_Activity activity;

	EvaluationHandler(Goods_Evaluation_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(android.os.Message msg) {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		switch (msg.what) {
		case 200:
			activity.renderComments();
			break;
		case 400:
			Toast.makeText(activity, activity.commentTag, Toast.LENGTH_SHORT).show();
			break;
		case 500:
			Toast.makeText(activity, "重新加载", Toast.LENGTH_SHORT).show();
			break;
		case 600:
			Toast.makeText(activity, "没有更多数据", Toast.LENGTH_SHORT).show();
		}
	}
}
