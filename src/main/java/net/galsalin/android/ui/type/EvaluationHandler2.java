/*
 * Receives the fetch task's codes on the Looper of the thread that created the fragment. It closes
 * the loading dialog for every code, then shows the reviews (200), the server error text (400) or
 * a fixed toast (500, 600); any other code only closes the dialog.
 */
package net.galsalin.android.ui.type;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class EvaluationHandler2 extends Handler {
	final GoodsEvaluationFragment fragment;

	EvaluationHandler2(GoodsEvaluationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (fragment.loadingDialog != null) {
			fragment.loadingDialog.dismiss();
		}
		switch (msg.what) {
		case 200:
			fragment.showEvaluations();
			break;
		case 400:
			Toast.makeText(fragment.getActivity(), fragment.errorMessage, Toast.LENGTH_SHORT).show();
			break;
		case 500:
			Toast.makeText(fragment.getActivity(), "重新加载", Toast.LENGTH_SHORT).show();
			break;
		case 600:
			Toast.makeText(fragment.getActivity(), "没有更多数据", Toast.LENGTH_SHORT).show();
			break;
		}
	}

}
