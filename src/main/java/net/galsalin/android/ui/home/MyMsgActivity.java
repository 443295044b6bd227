/*
 * Shows the logged-in member's private messages as a pull-to-refresh list, fetching one page per
 * request with Volley. onCreate always builds the request queue. Only when the network is
 * available does it build the handlers, the load-more footer and the views; initViews then calls
 * loadMessages for the first page. parseMessages turns a response into message rows and advances
 * curPage. onPause, onStop and onDestroy cancel every request tagged requestTag.
 */
package net.galsalin.android.ui.home;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import net.talranor.android.R;
import net.galsalin.android.NetworkChecker;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.common.ScrollSwipeRefreshLayout;
import net.galsalin.android.ui.custom.LoadingDialog;
import net.galsalin.android.ui.custom.VerticalScrollView;
import net.galsalin.android.ui.type.AppManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyMsgActivity extends Activity {

	public void back_my(View v) {
		finish();
	}

	/**
	 * Every request from this class carries this tag, so cancelAll(requestTag) removes all of them
	 * at once.
	 */
	private static final Object requestTag = new Object();

	private MyApp app;

	LayoutInflater inflater;

	ScrollSwipeRefreshLayout refreshLayout;
	VerticalScrollView scrollView;

	private RequestQueue requestQueue;

	LoadingDialog loadingDialog;

	LinearLayout msgList;
	/**
	 * The next page to request; it starts at 1 and parseMessages raises it after each parsed
	 * response.
	 */
	int curPage = 1;

	Handler resultHandler;
	Handler loadMoreHandler;

	View loadMoreView;
	ProgressBar loadMoreProgress;
	TextView loadMoreText;

	/**
	 * Inflates one message row. The sender line is hidden when "sendPerson" is null or empty; date
	 * and body are set as given.
	 */
	private View createMsgView(Map<String, String> aItem2) {

		View item = inflater.inflate(R.layout.msg_items, null);
		TextView sendPerson = (TextView) item.findViewById(R.id.msg_title);
		TextView sendDate = (TextView) item.findViewById(R.id.sendDate);
		TextView sendMsg = (TextView) item.findViewById(R.id.sendMsg);
		ImageView sendImage = (ImageView) item.findViewById(R.id.msg_type);

		sendImage.setBackgroundResource(R.drawable.gonggaoyerenwuxinxiicon);
		if (aItem2.get("sendPerson") != null
				&& !aItem2.get("sendPerson").equals("")) {
			sendPerson.setText(aItem2.get("sendPerson"));
		} else {
			sendPerson.setVisibility(View.GONE);
		}
		sendMsg.setText(aItem2.get("sendMsg"));
		sendDate.setText(aItem2.get("sendDate"));

		return item;
	}

	/**
	 * 解析消息对象
	 * 
	 * @param json
	 *            json
	 * @return int
	 * @throws JSONException
	 *             JSONException
	 */
	int parseMessages(JSONObject json) throws JSONException {

		// Returns the server's "code"; only 200 makes the method read the message list.
		int iRet = json.getInt("code");
		if (iRet == 200) {

			String datas = json.getJSONObject("datas").getString(
					"member_msg_list");

			// The list counts as empty when it is null or the text "[]", "null" or "0". Only page
			// 1 then switches to the no-data view; on later pages the rows already loaded stay on
			// screen.
			if (datas == null || datas.equals("[]") || datas.equals("null")
					|| datas.equals("0")) {

				if (curPage == 1) {
					findViewById(R.id.mymsg_no_data_return).setVisibility(
							View.VISIBLE);
					refreshLayout.setVisibility(View.GONE);
				}
			} else {

				findViewById(R.id.mymsg_no_data_return).setVisibility(
						View.GONE);
				refreshLayout.setVisibility(View.VISIBLE);

				// The list arrives as a JSON string and is parsed a second time into an array.
				// Each element becomes one row appended to msgList in server order.
				JSONArray messageArr = new JSONArray(datas);
				for (int i = 0; i < messageArr.length(); i++) {
					JSONObject object = (JSONObject) messageArr.get(i);

					HashMap<String, String> aItem2 = new HashMap<String, String>();
					aItem2.put("sendPerson", object.getString("send_name"));
					aItem2.put("sendId", object.getString("message_id"));
					aItem2.put("sendDate", object.getString("message_time"));
					aItem2.put("sendMsg", object.getString("message_body"));
					msgList.addView(createMsgView(aItem2));
				}
			}
		}

		// Runs for every response, including a code other than 200 and an empty list. For example,
		// the first load requests curpage=1 and leaves curPage at 2.
		curPage++;
		resultHandler.sendEmptyMessage(1);
		return iRet;
	}

	final void initViews() {
		scrollView = (VerticalScrollView) findViewById(R.id.msg_scroll);
		refreshLayout = (ScrollSwipeRefreshLayout) findViewById(R.id.refreshlayout);
		refreshLayout.setColorScheme(android.R.color.holo_blue_light,
				android.R.color.holo_red_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_green_light);
		refreshLayout.setViewGroup(scrollView);
		// RefreshListener2 receives pull-to-refresh gestures; loadMessages is called right after
		// to fetch the first page.
		refreshLayout.setOnRefreshListener(new RefreshListener2(this));

		msgList = (LinearLayout) findViewById(R.id.mymsg_list);
		loadMessages();
	}

	void showToast(String message) {
		Toast.makeText(getApplication(), message, Toast.LENGTH_SHORT).show();
	}

	final void loadMessages() {
		// app must be set before this runs; onCreate assigns it before initViews.
		String urlString = "https://www.shop.example/mobile/index.php?act=member_msg&op=private_msg&key="
				+ app.getLoginKey() + "&curpage=" + curPage;

		resultHandler.sendEmptyMessage(2);
		// Takes the footer out of the list before the new request; removeView does nothing if the
		// footer is not attached.
		msgList.removeView(loadMoreView);

		// 1 = POST
		JsonObjectRequest jsonObjRequest = new JsonObjectRequest(

		1, urlString, null, new MyMsgResponseListener(
				this), new MyMsgErrorListener(this));
		jsonObjRequest.setTag(requestTag);
		requestQueue.add(jsonObjRequest);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mymsg);
		AppManager.getInstance().addActivity(this);

		NetworkChecker checker = new NetworkChecker(this);

		inflater = LayoutInflater.from(getApplication());
		// Created before the network check, so the cancel calls in onPause, onStop and onDestroy
		// always have a queue, even when nothing was loaded.
		requestQueue = Volley.newRequestQueue(getApplicationContext());
		// With no network, the handlers, footer and list stay null and no request is made.
		if (checker.isNetworkAvailable()) {
			loadingDialog = new LoadingDialog(this, R.layout.view_tips_loading,
					"努力加载中...");
			loadingDialog.dismiss();
			app = (MyApp) this.getApplication();
			resultHandler = new MyMsgHandler(this);
			loadMoreView = this.getLayoutInflater().inflate(R.layout.moredata,
					null);
			loadMoreText = (TextView) loadMoreView
					.findViewById(R.id.load_more_text);
			loadMoreProgress = (ProgressBar) loadMoreView
					.findViewById(R.id.load_more_progress);
			loadMoreProgress.setVisibility(View.GONE);
			loadMoreHandler = new Handler();
			loadMoreText.setOnClickListener(new RefreshClickListener2(this));

			initViews();
		}
	}

	/**
	 * activity失去焦点时调用，或其他activity获得焦点时调用onPause
	 */
	@Override
	protected void onPause() {
		super.onPause();
		requestQueue.cancelAll(requestTag);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	/**
	 * 在onPause之后
	 */
	@Override
	protected void onStop() {
		super.onStop();
		requestQueue.cancelAll(requestTag);
	}

	/**
	 * activity摧毁动作
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		requestQueue.cancelAll(requestTag);
		// Stops the queue after cancelling, so it processes no further requests after destruction.
		requestQueue.stop();
	}
}
