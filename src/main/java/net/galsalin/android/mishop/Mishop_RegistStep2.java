/*
 * Collects a shop owner's account, contact and bank details on one registration screen and sends
 * them to the server as the first registration request. The layout is set and views are bound only
 * when a network connection is reported, and the submit button's listener is given this activity.
 * validateInput reports the first empty field in a toast. submitRegister copies every field into a
 * parameter map and passes it to HttpHelper.sendRequest, and RegistStep2Callback handles the
 * reply. Both methods read the EditText fields, so initViews must have run first.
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

public class Mishop_RegistStep2 extends Activity {
	/**
	 * Each EditText is bound by its layout id in initViews and stays null if the network check in
	 * onCreate fails.
	 */
	EditText shopNameEdit;
	EditText passwordEdit;
	EditText passwordConfirmEdit;
	EditText contactNameEdit;
	EditText phoneEdit;
	EditText emailEdit;
	EditText bankAccountEdit;
	EditText bankNameEdit;
	EditText accountHolderEdit;
	EditText bankAddressEdit;
	Button registNextButton;
	MyApp app;
	
	/**
	 * Must run after setContentView, because findViewById only searches the layout that is already
	 * set; a missing id would make the setOnClickListener call below throw.
	 */
	private void initViews() {
		shopNameEdit = (EditText) findViewById(R.id.shop_e_name);
		passwordEdit = (EditText) findViewById(R.id.password_fst);
		passwordConfirmEdit = (EditText) findViewById(R.id.password_ag);
		contactNameEdit = (EditText) findViewById(R.id.shop_user_name);
		phoneEdit = (EditText) findViewById(R.id.shop_user_phone);
		emailEdit = (EditText) findViewById(R.id.shop_user_email);
		bankAccountEdit = (EditText) findViewById(R.id.shop_user_bankenum);
		bankNameEdit = (EditText) findViewById(R.id.shop_user_bankofadrees);
		accountHolderEdit = (EditText) findViewById(R.id.shop_user_cardperson);
		bankAddressEdit = (EditText) findViewById(R.id.shop_user_cardadress);
		registNextButton = (Button) findViewById(R.id.shop_registnext);
		// The listener holds this activity, which lets it call the package-visible validateInput
		// and submitRegister.
		registNextButton.setOnClickListener(new RegistStep2SubmitListener(this));
	}
	
	/**
	 * Checks the ten fields in a fixed order and stops at the first empty one, so only one toast
	 * appears per attempt. For example, if shop name and email are both blank, only the shop-name
	 * message is shown and false is returned. A field holding only spaces counts as filled,
	 * because the text is not trimmed.
	 */
	final boolean validateInput() {
		boolean validate = false;
		if (shopNameEdit.getText().toString().equals("") || shopNameEdit.getText().toString() == null) {
			Toast.makeText(this, "用户名不能为空!", Toast.LENGTH_SHORT).show();
			return validate;
		} else if (passwordEdit.getText().toString().equals("") || passwordEdit.getText().toString() == null) {
			Toast.makeText(this, "密码不能为空!", Toast.LENGTH_SHORT).show();
			return validate;
		} else if (passwordConfirmEdit.getText().toString().equals("") || passwordConfirmEdit.getText().toString() == null) {
			Toast.makeText(this, "请确认密码!", Toast.LENGTH_SHORT).show();
			return validate;
		} else if (contactNameEdit.getText().toString().equals("") || contactNameEdit.getText().toString() == null) {
			Toast.makeText(this, "联系人姓名不能为空!", Toast.LENGTH_SHORT).show();
			return validate;
		} else if (phoneEdit.getText().toString().equals("") || phoneEdit.getText().toString() == null) {
			Toast.makeText(this, "手机号不能为空!", Toast.LENGTH_SHORT).show();
			return validate;
		} else if (emailEdit.getText().toString().equals("") || emailEdit.getText().toString() == null) {
			Toast.makeText(this, "电子邮箱不能为空!", Toast.LENGTH_SHORT).show();
			return validate;
		} else if (bankAccountEdit.getText().toString().equals("") || bankAccountEdit.getText().toString() == null) {
			Toast.makeText(this, "银行账号不能为空!", Toast.LENGTH_SHORT).show();
			return validate;
		} else if (bankNameEdit.getText().toString().equals("") || bankNameEdit.getText().toString() == null) {
			Toast.makeText(this, "开户银行不能为空!", Toast.LENGTH_SHORT).show();
			return validate;
		} else if (accountHolderEdit.getText().toString().equals("") || accountHolderEdit.getText().toString() == null) {
			Toast.makeText(this, "开户人不能为空!", Toast.LENGTH_SHORT).show();
			return validate;
		} else if (bankAddressEdit.getText().toString().equals("") || bankAddressEdit.getText().toString() == null) {
			Toast.makeText(this, "开户银行所在地不能为空!", Toast.LENGTH_SHORT).show();
			return validate;
		} else {
			// Reached only when none of the ten fields is an empty string.
			validate = true;
		}
		return validate;
	}
	
	final void submitRegister() {
		// Step one of registration on the server; the op value in the query string selects it.
		String url = "https://www.mall.example/mobile/index.php?act=mishop_login&op=registerStepOne";
		// A HashMap keeps no order, so the parameter order in the request is unspecified. Each key
		// is a server field name.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("member_name", shopNameEdit.getText().toString());
		params.put("member_passwd", passwordEdit.getText().toString());
		params.put("password_confirm", passwordConfirmEdit.getText().toString());
		params.put("ac_email", emailEdit.getText().toString());
		// A fixed client identifier is sent with every registration request, whatever was typed.
		params.put("client", "andriod");
		params.put("ac_name", contactNameEdit.getText().toString());
		params.put("ac_tel", phoneEdit.getText().toString());
		params.put("ac_bank_account", bankAccountEdit.getText().toString());
		params.put("ac_bank_name", bankNameEdit.getText().toString());
		params.put("ac_bank_member",accountHolderEdit.getText().toString());
		params.put("ac_bank_addr", bankAddressEdit.getText().toString());
		// The callback gets this activity, so the reply is handled in RegistStep2Callback and not
		// here.
		HttpHelper.sendRequest(url, params, new RegistStep2Callback(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to come before any findViewById call in this class.
		setContentView(R.layout.mishop_registstep2);
		// Registers the screen with the AppManager singleton alongside the app's other activities.
		AppManager.getInstance().addActivity(this);
		final NetworkChecker networkChecker = new NetworkChecker(this);
		// If no network is reported, the layout is still shown, but no views are bound and the
		// button gets no listener.
		if (networkChecker.isNetworkAvailable()) {
			final RelativeLayout layout = (RelativeLayout) findViewById(R.id.yanse_110);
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
		// The lifecycle overrides below only log through Log.e, using the method name as both tag
		// and message.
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
