/*
 * Splash screen. On creation it sets up the statistics and push libraries, hides the countdown
 * view, requests the ad image and uploads stored logs when there are any. The ad reply goes to
 * AdLoadCallback, and the log reply goes to StartupResponseListener or StartupErrorListener.
 * startAdDelayed posts an AdImageLoader for a given URL to run 1000 ms later. The remaining
 * lifecycle overrides only call the superclass.
 */
package net.galsalin.android;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.baidu.mobstat.SendStrategyEnum;
import com.baidu.mobstat.StatService;
import com.igexin.sdk.PushManager;
import com.dramevo.http.HttpManager;

import net.talranor.android.AppConstants;
import net.talranor.android.R;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.ui.more.LogManager;

public class StartActivity extends Activity {

	/**
	 * Holds the text returned by LogManager.getLogsJson; checkLoginAndLog uses it to decide
	 * whether logs are uploaded.
	 */
	String cachedUserId;
	MyApp app;
	
	ImageView adImage;
	TextView countdownView;
	// Not stopped at destroy: the splash often closes before the reply that clears the logs.
	RequestQueue logQueue;
	
	final void startAdDelayed(String imageUrl){
		// The Handler binds to the looper of the thread that calls startAdDelayed.
		Handler h = new Handler();
		h.postDelayed(new AdImageLoader(this, imageUrl), 1000);
	}
	
	private void loadAd(){
		requestAdImage();
	}
	
	private void initViews(){
		adImage = (ImageView) findViewById(R.id.iv_ad);
		countdownView = (TextView) findViewById(R.id.tv_Countetime);
		// A click on the countdown view is handled by StartEnterMainListener.
		countdownView.setOnClickListener(new StartEnterMainListener(this));
		countdownView.setVisibility(View.GONE);
	}
	
	private void requestAdImage(){
		// The host comes from AppConstants.SERVER_HOST, so the "mall.host" system property changes
		// where this request goes.
		HttpManager.createRequestBuilder().url("http://" + AppConstants.SERVER_HOST + "/mobile/index.php?act=index&op=mb_ad_img").build().execute(new AdLoadCallback(this));
	}

	public void sendRecordLog() {
		// method 1 = POST
		logQueue = Volley.newRequestQueue(getApplicationContext());
		logQueue.add(new AppLogRequest(
				this, 1,
				"http://www.mall.example/mobile/index.php?act=record_log&op=index", new StartupResponseListener(this), new StartupErrorListener(this)));
	}

	public void checkLoginAndLog(){
		LogManager lm = new LogManager(this);
		cachedUserId = lm.getLogsJson();
		// Null, empty text and the literal "null" all count as no logs, so nothing is sent.
		if (cachedUserId != null && !cachedUserId.equals("") && !cachedUserId.equals("null")) {
			sendRecordLog();
		}
	}
	
	@SuppressLint("HandlerLeak")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_view);
		StatService.setAppKey("YOUR_BAIDU_MOBSTAT_APP_KEY"); // appkey位百度移动统计中创建应用后得到
		StatService.setAppChannel(this, "csgg", true); // 设置发布渠道
		StatService.setSessionTimeOut(1); // 设置会话超时时间
		StatService.setOn(this, 1); // 打开崩溃错误信息自动统计模块
		StatService.setLogSenderDelayed(10); // 设置 APP启动10秒钟后上传日志
		StatService.setSendLogStrategy(this, SendStrategyEnum.APP_START, 1, true); // 设置日志发送策略，这里为启动时发送
		StatService.setDebugOn(true); // 打开调试模式
        PushManager.getInstance().initialize(this.getApplicationContext());
        app = (MyApp) getApplication();
		initViews();
		// The ad request and the log upload both start here and complete independently of each
		// other.
		loadAd();
		checkLoginAndLog();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
