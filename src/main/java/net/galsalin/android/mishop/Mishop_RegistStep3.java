/*
 * Second registration screen: it takes a shop name and a login account, checks that both are
 * filled in, and posts them along with a key held by the application object. The network check in
 * onCreate decides whether views and the application object are bound at all. The button's
 * listener gets this activity, and the server reply goes to RegistStep3Callback.
 */
package net.galsalin.android.mishop;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.HashMap;

import net.talranor.android.R;
import net.galsalin.android.NetworkChecker;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.network.HttpHelper;
import net.galsalin.android.ui.type.AppManager;

public class Mishop_RegistStep3 extends Activity {
	/**
	 * Both fields are bound in initViews only when onCreate's network check passes.
	 */
	EditText mishopNameEdit;
	EditText mishopCountEdit;
	private Button nextButton;
	private MyApp app;
	
	/**
	 * Must follow setContentView in onCreate so that the ids resolve against this screen's layout.
	 */
	private void initViews() {
		mishopCountEdit = (EditText) findViewById(R.id.step3_mishop_count);
		mishopNameEdit = (EditText) findViewById(R.id.step3_mishop_name);
		nextButton = (Button) findViewById(R.id.step3_registnext);
		nextButton.setOnClickListener(new RegistStep3SubmitListener(this));
	}
	
	/**
	 * Reads app, which is assigned in the same onCreate branch as initViews, so both fields and
	 * app are set whenever the button has a listener.
	 */
	final void submitStepTwo() {
		String url = "https://www.mall.example/mobile/index.php?act=mishop_login&op=registerStepTwo";
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("mishop_name", mishopNameEdit.getText().toString());
		params.put("mishop_account", mishopCountEdit.getText().toString());
		// The key comes from the application object, not from this screen's input.
		params.put("key", app.getMishopKey());
		HttpHelper.sendRequest(url, params, new RegistStep3Callback(this));
	}
	
	/**
	 * The name is checked before the account, and only the first empty one gets a toast. A
	 * whitespace-only entry passes because the text is not trimmed.
	 */
	final boolean validateInput() {
		boolean validate = false;
		if (mishopNameEdit.getText().toString().equals("") || mishopNameEdit.getText().toString() == null) {
			Toast.makeText(this, "米店名称不能为空!", Toast.LENGTH_SHORT).show();
			return validate;
		} else if (mishopCountEdit.getText().toString().equals("") || mishopCountEdit.getText().toString() == null) {
			Toast.makeText(this, "登录账号不能为空!", Toast.LENGTH_SHORT).show();
			return validate;
		} else {
			validate = true;
		}
		return validate;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mishop_registstep3);
		AppManager.getInstance().addActivity(this);
		final NetworkChecker networkChecker = new NetworkChecker(this);
		// With no network, the layout is shown with no views bound and app left null.
		if (networkChecker.isNetworkAvailable()) {
			final RelativeLayout layout = (RelativeLayout) findViewById(R.id.yanse_112);
			layout.setBackgroundColor(getResources().getColor(R.color.red));
			app = (MyApp) getApplicationContext();
			initViews();
		}
	}
	
	@Override
	protected void onDestroy() { 
		super.onDestroy();
	} 
    
	@Override
	protected void onPause() {
		super.onPause();
		// The lifecycle overrides only log at error level, using the method name as tag.
		Log.e("onPause", "onPause");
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
}
