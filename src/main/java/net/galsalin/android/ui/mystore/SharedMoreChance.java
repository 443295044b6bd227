/*
 * Share-offer screen: onCreate builds the loading dialog and SharedMoreChanceHandler first, then
 * the share service and views, and initViews starts the first load. loadOfferData queues a Volley
 * request answered through ChanceResponseListener or ChanceErrorListener; bindOfferInfo fills the
 * title and text and attaches click handlers for the page, the text and the share link.
 * showShareDialog offers four platform buttons built with the same title and content, and
 * pull-to-refresh goes to ChanceRefreshListener.
 */
package net.galsalin.android.ui.mystore;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;

import net.talranor.android.R;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.common.ScrollSwipeRefreshLayout;
import net.galsalin.android.mishop.LoadingDialogActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享得更多机会: shows the share offer (its title, text and page) and shares it to QZone, Sina
 * Weibo, WeChat or WeChat moments.
 */
public class SharedMoreChance extends Activity {

	Handler handler;
	ScrollSwipeRefreshLayout refreshLayout;
	Dialog loadingDialog;
	UMSocialService socialService;
	SnsPostListener postListener;
	MyApp app;
	RequestQueue requestQueue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sharemorechance);
		app = (MyApp) getApplication();
		loadingDialog = LoadingDialogActivity.createLoadingDialog(this, "正在加载中...");
		loadingDialog.dismiss();
		// The handler must exist before initViews, since loadOfferData sends it message 2 on the
		// first load.
		handler = new SharedMoreChanceHandler(this);
		initShareSdk();
		initViews();
	}

	final void initShareSdk() {
		socialService = UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL);
		postListener = new ShareResultListener(this);
	}

	final void initViews() {
		findViewById(R.id.chance_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		refreshLayout = (ScrollSwipeRefreshLayout) findViewById(R.id.chance_refresh);
		refreshLayout.setViewGroup((ScrollView) findViewById(R.id.chance_scroll));
		refreshLayout.setOnRefreshListener(new ChanceRefreshListener(this));
		loadOfferData();
	}

	final void loadOfferData() {
		handler.sendEmptyMessage(2);
		String url = "http://www.shop.example/mobile/index.php?act=member_index&op=share_chance&key=" + app.getLoginKey();
		// Created once, on the first load, with the application context so the queue holds no
		// reference to this activity; later refreshes reuse it.
		if (requestQueue == null) requestQueue = Volley.newRequestQueue(getApplicationContext());
		requestQueue.add(
				new JsonObjectRequest(url, null, new ChanceResponseListener(this), new ChanceErrorListener(this)));
	}

	/** Shows the offer of the reply; gives back the reply's code. */
	final int bindOfferInfo(JSONObject response) throws JSONException {
		// All three fields are read before any view changes, so a missing one throws JSONException
		// and leaves the screen as it was.
		JSONObject datas = response.getJSONObject("datas");
		String title = datas.getString("title");
		String content = datas.getString("content");
		String url = datas.getString("url");
		TextView titleView = (TextView) findViewById(R.id.chance_title);
		titleView.setText(title);
		titleView.setOnClickListener(new WebPageClickListener(this, url, title));
		TextView contentView = (TextView) findViewById(R.id.chance_content);
		contentView.setText(content);
		contentView.setOnClickListener(new ChanceTextClickListener(this, title, content));
		findViewById(R.id.chance_share).setOnClickListener(new ChanceUrlClickListener(this, title, url));
		// The code is read last; a missing or non-numeric code throws after the views are already
		// filled.
		return response.getInt("code");
	}

	/** The share panel: the text goes out with the link to the four platforms. */
	final void showShareDialog(String title, String content) {
		// Nothing here dismisses the dialog once shown.
		Dialog dialog = new Dialog(this, R.style.MyProgressDialog);
		dialog.setContentView(R.layout.sharemorechance_dialog);
		dialog.findViewById(R.id.share_qzone).setOnClickListener(new QZoneShareListener(this, title, content));
		dialog.findViewById(R.id.share_sina).setOnClickListener(new SinaShareListener(this, title, content));
		dialog.findViewById(R.id.share_weixin).setOnClickListener(new WeixinShareListener(this, title, content));
		dialog.findViewById(R.id.share_weixin_circle).setOnClickListener(new WeixinCircleShareListener(this, title, content));
		dialog.show();
	}

	final void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The queue is stopped only if a load ever created it.
		if (requestQueue != null) requestQueue.stop();
	}
}
