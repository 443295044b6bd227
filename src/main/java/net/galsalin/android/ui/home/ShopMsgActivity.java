/*
 * Loads the member's system messages one page at a time with Volley and appends each one as an
 * inflated row to a LinearLayout. loadMessages posts the request for the current page, and
 * parseMessages appends the rows from a reply and advances the page only on code 200. Every
 * request carries one shared tag, so onDestroy can cancel them before it stops the queue.
 */
package net.galsalin.android.ui.home;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import net.talranor.android.R;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.common.ScrollSwipeRefreshLayout;
import net.galsalin.android.ui.custom.LoadingDialog;
import net.galsalin.android.ui.custom.VerticalScrollView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The mall's messages to the member, paged (a footer loads more), pull to refresh. */
public class ShopMsgActivity extends Activity {
	/**
	 * Static, so every instance uses the same tag. cancelAll in onDestroy matches requests by this
	 * object's identity.
	 */
	private static final Object requestTag = new Object();

	private RequestQueue requestQueue;
	LayoutInflater inflater;
	ScrollSwipeRefreshLayout refreshLayout;
	LinearLayout msgList;
	LoadingDialog loadingDialog;
	Handler resultHandler;
	Handler mainHandler;
	View footerView;
	TextView loadMoreText;
	ProgressBar loadMoreProgress;
	/**
	 * Starts at 1, and parseMessages adds one for each successful reply.
	 */
	int page = 1;

	public void back_shopmsg(View v) {
		finish();
	}

	void showToast(String message) {
		Toast.makeText(getApplication(), message, Toast.LENGTH_SHORT).show();
	}

	int parseMessages(JSONObject json) throws JSONException {
		int code = json.getInt("code");
		if (code == 200) {
			JSONArray messages = json.getJSONObject("datas").getJSONArray("system_msg_list");
			// The empty-state view shows only when the first page comes back with no messages. An
			// empty later page just hides it.
			findViewById(R.id.shopmsg_no_data).setVisibility(messages.length() == 0 && page == 1 ? View.VISIBLE : View.GONE);
			for (int i = 0; i < messages.length(); i++) {
				JSONObject message = messages.getJSONObject(i);
				View item = inflater.inflate(R.layout.msg_items, null);
				((TextView) item.findViewById(R.id.msg_title)).setText(message.getString("message_title"));
				((TextView) item.findViewById(R.id.sendDate)).setText(message.getString("message_time"));
				((TextView) item.findViewById(R.id.sendMsg)).setText(message.getString("message_body"));
				item.findViewById(R.id.msg_type).setBackgroundResource(R.drawable.gonggaoyerenwuxinxiicon);
				msgList.addView(item);
			}
			// Advancing only on code 200 means that after a failed reply, the next load asks for
			// the same page again.
			page++;
		}
		// Sent for every reply whatever the code, and the code is still returned to the caller.
		resultHandler.sendEmptyMessage(1);
		return code;
	}

	final void initViews() {
		VerticalScrollView scrollView = (VerticalScrollView) findViewById(R.id.shopmsg_scroll);
		refreshLayout = (ScrollSwipeRefreshLayout) findViewById(R.id.refreshlayout);
		refreshLayout.setColorScheme(android.R.color.holo_blue_light,
				android.R.color.holo_red_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_green_light);
		refreshLayout.setViewGroup(scrollView);
		refreshLayout.setOnRefreshListener(new ShopMsgRefreshListener(this));
		msgList = (LinearLayout) findViewById(R.id.shopmsg_list);
		loadMessages();
	}

	final void loadMessages() {
		resultHandler.sendEmptyMessage(2);
		// Takes the footer off before a page loads so it does not sit among the rows. removeView
		// does nothing if the footer is not attached.
		msgList.removeView(footerView);
		// Method 1 is Volley's POST. The login key and page number travel in the query string, and
		// the body is null.
		JsonObjectRequest request = new JsonObjectRequest(1,
				"https://www.shop.example/mobile/index.php?act=member_msg&op=system_msg&key="
				+ ((MyApp) getApplication()).getLoginKey() + "&curpage=" + page, null,
				new ShopMsgResponseListener(this), new ShopMsgErrorListener(this));
		request.setTag(requestTag);
		requestQueue.add(request);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shopmsg);
		inflater = LayoutInflater.from(this);
		requestQueue = Volley.newRequestQueue(getApplicationContext());
		loadingDialog = new LoadingDialog(this, R.layout.view_tips_loading, "努力加载中...");
		loadingDialog.dismiss();
		resultHandler = new ShopMsgHandler(this);
		mainHandler = new Handler();
		footerView = getLayoutInflater().inflate(R.layout.moredata, null);
		loadMoreText = (TextView) footerView.findViewById(R.id.load_more_text);
		loadMoreProgress = (ProgressBar) footerView.findViewById(R.id.load_more_progress);
		loadMoreProgress.setVisibility(View.GONE);
		loadMoreText.setOnClickListener(new ShopMsgLoadClickListener(this));
		// Must come last, because initViews calls loadMessages, which needs requestQueue,
		// resultHandler, msgList's sibling views and footerView already set.
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pending requests are cancelled before the queue stops, so none of their listeners run on
		// a destroyed screen.
		requestQueue.cancelAll(requestTag);
		requestQueue.stop();
	}
}
