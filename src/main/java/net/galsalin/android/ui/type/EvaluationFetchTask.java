/*
 * Fetches one page of goods comments, parses the reply and reports to the activity's handler by
 * message code: 200 when comments were parsed, 400 with the server error stored in commentTag, and
 * 500 on a non-200 code or bad JSON. It also stores page_count in loadedCount for paging.
 */
package net.galsalin.android.ui.type;

import android.os.Message;

import net.galsalin.android.ui.more.LogManager;

import org.json.JSONException;
import org.json.JSONObject;

class EvaluationFetchTask implements Runnable {
	final Goods_Evaluation_Activity activity;

	EvaluationFetchTask(Goods_Evaluation_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String commentsUrl = activity.fetchComments();
		try {
			JSONObject commentsnObject = new JSONObject(commentsUrl);
			String code = commentsnObject.optString("code");
			// optString returns "" when code is missing, which falls through to the 500 branch.
			if (code.equals("200")) {
				String datas = commentsnObject.optString("datas");
				commentsnObject = new JSONObject(datas);
				if (commentsnObject.has("goods_evaluate_detail")) {
					// The list is stored on the activity before message 200 is sent, so it is in
					// place when the handler reacts to 200.
					activity.comments = activity
							.parseComments(commentsnObject.optString("goods_evaluate_detail"));
					// "[]" has already posted 600 and gives no list; an empty list posts nothing.
					if (activity.comments != null && activity.comments.size() > 0) {
						Message msg = activity.handler.obtainMessage();
						msg.what = 200;
						msg.sendToTarget();
					}
				}
				if (commentsnObject.has("error")) {
					activity.commentTag = commentsnObject.optString("error");
					LogManager lma = new LogManager(activity);
					lma.saveLog(activity.commentTag);
					Message msg = activity.handler.obtainMessage();
					msg.what = 400;
					msg.sendToTarget();
				}
				// loadedCount is the value EvaluationLoadMoreListener compares with currentPage.
				if (commentsnObject.has("page_count")) {
					activity.loadedCount = commentsnObject.optInt("page_count");
				}
			} else {
				Message msg = activity.handler.obtainMessage();
				msg.what = 500;
				msg.sendToTarget();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Message msg = activity.handler.obtainMessage();
			msg.what = 500;
			msg.sendToTarget();
		}
	}
}
