/*
 * Runs on a worker thread to fetch one page of goods reviews for GoodsEvaluationFragment, parse
 * the reply and report the outcome to the fragment's handler as a message code: 200 reviews
 * parsed, 400 server error text, 500 failure, 600 empty review list. Results pass through fragment
 * fields (evaluations, errorMessage, pageCount), and the handler side reads them after the message
 * arrives.
 */
package net.galsalin.android.ui.type;

import android.os.Message;

import net.galsalin.android.ui.more.LogManager;

import org.json.JSONException;
import org.json.JSONObject;

class EvaluationFetchTask2 implements Runnable {
	final GoodsEvaluationFragment fragment;

	EvaluationFetchTask2(GoodsEvaluationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// On failure the request returns a fixed non-JSON text, so the JSONObject constructor
		// below throws and the catch posts 500.
		String evaluationData = fragment.requestEvaluations();
		try {
			JSONObject responseObject = new JSONObject(evaluationData);
			if(responseObject.optString("code").equals("200")){
				String evaluationString = responseObject.optString("datas");
				JSONObject evaluationStringObject = new JSONObject(evaluationString);
				if(evaluationStringObject.has("goods_evaluate_detail")){
					if(!evaluationStringObject.optString("goods_evaluate_detail").equals("[]")){
						fragment.evaluations = fragment.parseEvaluations(evaluationStringObject.optString("goods_evaluate_detail"));
						if (fragment.evaluations.size() > 0) {
							Message msg = fragment.handler.obtainMessage();
							msg.what = 200;
							msg.sendToTarget();
						}
					}else {
						Message msg = fragment.handler.obtainMessage();
						msg.what = 600;
						msg.sendToTarget();
					}
				}
				if(evaluationStringObject.has("error")){
					fragment.errorMessage = evaluationStringObject.optString("error");
					LogManager logManager = new LogManager(fragment.getActivity());
					logManager.saveLog(fragment.errorMessage);
					Message msg = fragment.handler.obtainMessage();
					msg.what = 400;
					msg.sendToTarget();
				}
				// page_count sets the total that the load-more listener compares currentPage
				// against.
				if(evaluationStringObject.has("page_count")){
					fragment.pageCount = evaluationStringObject.optInt("page_count");
				}
			}else {
				Message msg = fragment.handler.obtainMessage();
				msg.what = 500;
				msg.sendToTarget();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Message msg = fragment.handler.obtainMessage();
			msg.what = 500;
			msg.sendToTarget();
		}

	}

}
