/*
 * Hub screen for three certifications: enterprise, value-added and account. A click on a row
 * chooses a screen from that row's stored state: 0 opens the application form, and 1 to 3 open the
 * matching status screen with the state as an extra. Every launch needs a network connection,
 * otherwise a toast is shown. On each resume, if a login key exists, it requests the enterprise
 * state with a CertificationCallback, and sendStateMessage feeds states to a
 * CertificationStatusHandler bound to this activity.
 */
package com.dramevo.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dramevo.Constant.NetworkUtil;
import com.dramevo.http.HttpManager;

import net.selrozo.image.ToastUtils;
import net.talranor.android.R;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.ui.account.CheckStateAccountActivity;
import net.galsalin.android.ui.account.CreditIdenty1_1Activity;

/**
 * 用户认证页面
 */
public class EnterpriseCertificationActivity extends Activity implements View.OnClickListener{
	
	 TextView enterView;
	 TextView zengView;
	 TextView extensionView;
	 /**
	  * The states start at 0, so until something updates them every row opens its application
	  * form; a value outside 0..3 makes that row's click do nothing.
	  */
	 int enterState;
	 int zengState;
	 int accountState;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.enterprisecertification);
		app = (MyApp) EnterpriseCertificationActivity.this.getApplication();
		enterView = (TextView) findViewById(R.id.tv_enter);
		zengView = (TextView) findViewById(R.id.tv_zeng);
		extensionView = (TextView) findViewById(R.id.tv_extension);
		
		findViewById(R.id.ll_enter).setOnClickListener(this);
		findViewById(R.id.ll_zeng).setOnClickListener(this);
		findViewById(R.id.ll_account).setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
	}
	
	/**
	 * obtainMessage takes a pooled Message already targeted at handler; the position travels in
	 * arg1 and the state in what.
	 */
	final void sendStateMessage(final int position, final int state){
		Message msg = handler.obtainMessage();
		msg.arg1 = position;
		msg.what = state;
		handler.sendMessage(msg);
	}
	
	/**
	 * Set in onCreate, and requestEnterpriseState reads it, so the request must not run before
	 * onCreate; onResume always comes after it.
	 */
	private MyApp app;
	

	public void requestEnterpriseState() {
	
		String key = app.getLoginKey();
		// Without a login key no request is sent and the three states keep their last values.
		if (TextUtils.isEmpty(key)) {
			ToastUtils.showLongToast(this, "请登录");
			return;
		}
		
		// The callback receives this activity; this method returns right after execute without
		// reading any result itself.
		HttpManager.createHttpRequestBuilder()
		.url("http://www.dramevo.com/mobile/index.php?act=enterprise&op=enterprise_state")
		.addParam("key",key).build().execute(new CertificationCallback(EnterpriseCertificationActivity.this));
		return;
		
	}
	
	/*
	 * 初始化答复handler机制
	 */
	Handler handler = new CertificationStatusHandler(EnterpriseCertificationActivity.this);
	

	@Override
	public void onClick(View arg0) {
		switch(arg0.getId()){
		case R.id.back:
			finish();
			break;
		case R.id.ll_enter:
			switch(enterState){
			case 0:
				// Connectivity is checked at click time in every branch; without it the click only
				// shows a toast.
				if(NetworkUtil.isNetworkAvailable(EnterpriseCertificationActivity.this)){
				Intent mIntent= new Intent(EnterpriseCertificationActivity.this,EnterpriseCertificationOneActivity.class);
				startActivity(mIntent);
				}
				else {
					ToastUtils.showToast(EnterpriseCertificationActivity.this, "网络不可用");
				}
				break;
			case 1:
			case 2:
			case 3:
				if(NetworkUtil.isNetworkAvailable(EnterpriseCertificationActivity.this)){
				Intent mIntent= new Intent(EnterpriseCertificationActivity.this, CheckStateActivity.class);
				// The key must match what CheckStateActivity reads, enterprise_state.
				mIntent.putExtra("enterprise_state", enterState);
				startActivity(mIntent);
				}
				else {
					ToastUtils.showToast(EnterpriseCertificationActivity.this, "网络不可用");
				}
				break;
			}
			break;
			
		case R.id.ll_zeng:
			switch(zengState){
			case 0:
				if(NetworkUtil.isNetworkAvailable(EnterpriseCertificationActivity.this)){
				Intent mIntent= new Intent(EnterpriseCertificationActivity.this,ValueAddedActivity.class);
				startActivity(mIntent);
				}
				else {
					ToastUtils.showToast(EnterpriseCertificationActivity.this, "网络不可用");
				}
				break;
			case 1:
			case 2:
			case 3:
				if(NetworkUtil.isNetworkAvailable(EnterpriseCertificationActivity.this)){
				Intent mIntent= new Intent(EnterpriseCertificationActivity.this, CheckStateZengActivity.class);
				// The key must match what CheckStateZengActivity reads, value_state.
				mIntent.putExtra("value_state", zengState);
				startActivity(mIntent);
				} else {
					ToastUtils.showToast(EnterpriseCertificationActivity.this, "网络不可用");
				}
				break;
				
			}
		
			break;
		case R.id.ll_account:
			switch(accountState){
			case 0:
				if(NetworkUtil.isNetworkAvailable(EnterpriseCertificationActivity.this)){
				Intent mIntent= new Intent(EnterpriseCertificationActivity.this,CreditIdenty1_1Activity.class);
				startActivity(mIntent);
				}
				else {
					ToastUtils.showToast(EnterpriseCertificationActivity.this, "网络不可用");
				}
				break;
			case 1:
			case 2:
			case 3:
				if(NetworkUtil.isNetworkAvailable(EnterpriseCertificationActivity.this)){
				Intent mIntent= new Intent(EnterpriseCertificationActivity.this, CheckStateAccountActivity.class);
				// The account status screen gets its state under apply_state.
				mIntent.putExtra("apply_state", accountState);
				startActivity(mIntent);
				}
				else {
					ToastUtils.showToast(EnterpriseCertificationActivity.this, "网络不可用");
				}
				break;
			}
			break;
		}
	
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to this screen, so the states are requested again after a form or
		// status screen closes.
		requestEnterpriseState();;
	}
}
