/*
 * Shows the user's recharge records one page at a time. onCreate, if a network is available, shows
 * a progress dialog, creates QueryRechargeHandler, binds the list and paging buttons, and calls
 * run() directly on the UI thread. run() requests the page numbered by curPage through
 * HttpHelper.get, and QueryRechargeResponseHandler receives the result. The paging button
 * listeners receive this activity.
 */
package net.galsalin.android.ui.mystore;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.List;

import net.talranor.android.R;
import net.galsalin.android.NetworkChecker;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.network.HttpHelper;
import net.galsalin.android.ui.custom.MyListView;
import net.galsalin.android.ui.custom.VerticalScrollView;
import net.galsalin.android.ui.type.AppManager;

public class QueryRecharge extends Activity implements Runnable{
	
	MyListView listView;
	
	VerticalScrollView scrollView;
	LinearLayout emptyLayout;
	private Button backButton;
	private Button nextButton;
	
	
	
	private MyApp app;
	
	/**
	 * Starts at 1 and is sent as the curpage parameter of every request.
	 */
	int curPage = 1;
	
	ProgressDialog progressDialog;
	boolean isLoading;
	Handler handler;
	
	QueryRechargeAdapter adapter;
	
	List<HashMap<String, String>> records;
	
	private void bindViews(){
		this.listView=(MyListView)this.findViewById(R.id.queryreturnlist);
		this.emptyLayout=(LinearLayout)this.findViewById(R.id.noqueryreturn);
		
		this.scrollView=(VerticalScrollView)this.findViewById(R.id.queryscrollview);
		this.backButton=(Button)this.findViewById(R.id.queryreturnback);
		// The previous and next listeners each get this activity.
		this.backButton.setOnClickListener(new PreviousPageClickListener2(this));
		this.nextButton=(Button)this.findViewById(R.id.queryreturnnext);
		this.nextButton.setOnClickListener(new NextPageClickListener2(this));
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.queryrecharge);
		AppManager.getInstance().addActivity(this);
		NetworkChecker checker = new NetworkChecker(this);
		// Without a network, app, progressDialog and handler stay null, so run() must not be
		// called.
		if(checker.isNetworkAvailable()){
			app = (MyApp)this.getApplication();
			RelativeLayout titleBar = (RelativeLayout) this.findViewById(R.id.yanse_59);
			titleBar.setBackgroundColor(getResources().getColor(R.color.red));
			this.progressDialog = ProgressDialog.show(QueryRecharge.this, "","数据正在努力的加载中！~~");
			this.progressDialog.show();
			this.handler = new QueryRechargeHandler(this);
			this.bindViews();
			// Called directly rather than on a thread; HttpHelper.get takes the callback that
			// handles the response.
			run();
		}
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
		Log.e("onRestart", "onRestart");
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.e("onResume", "onResume");
	}

	@Override
	protected void onStart() {

		super.onStart();
		Log.e("onStart", "onStart");
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.e("onStop", "onStop");
	}


	@Override
	public void run() {
		// Shows the dialog again so every page request after the first one displays it too.
		this.progressDialog.show();
		// The page size is fixed at 5. For example, curPage 2 adds "&page=5&curpage=2".
		String url = "https://www.shop.example/mobile/index.php?act=chongzhi&op=mobile_chongzhi_list&key=" +
				app.getLoginKey() + "&page=5&curpage=" + curPage;
		
		Log.e("url", url);
		HttpHelper.get(url, new QueryRechargeResponseHandler(this));
	}
	
	
}
