/*
 * Login screen that fills in the name and password stored in the midian_user preferences and sends
 * them to the shop's login API. onCreate wires the views only when the network is available;
 * LoginSubmitListener and OpenRegisterListener are attached to the login and register buttons.
 * startLogin opens a loading dialog and runs LoginTask on a new thread. On that thread, postLogin
 * posts requestParams as a UTF-8 form and returns the response body.
 */
package net.galsalin.android.mishop;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;

import net.talranor.android.R;
import net.galsalin.android.NetworkChecker;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.ui.type.AppManager;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class Mishop_loginActivity extends Activity{
	
	Dialog loadingDialog;
	/**
	 * Form fields for postLogin; the map must be filled before the thread runs, because a null map
	 * makes postLogin return null without sending a request.
	 */
	HashMap<String ,String > requestParams;
	
	String responseText ,loginUrl = "http://www.shop.example/mobile/index.php?act=mishop_login&op=index";
	SharedPreferences prefs ;
	MyApp app;
	
	EditText usernameEdit ,passwordEdit;
	TextView loginButton ,forgotPasswordButton ,registerButton ;
	
	/**
	 * Handler for login results, built with this activity when the activity is constructed.
	 */
	Handler handler = new LoginResultHandler(this);
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mishop_login);
		AppManager.getInstance().addActivity(this);
		
		// When offline, app stays unset and no listeners are attached.
		if (new NetworkChecker(this).isNetworkAvailable()) {
			app = (MyApp) getApplicationContext();
			initViews();
		}
	}
	
	public void initViews() {
		TextView textView = (TextView) findViewById(R.id.midian_name_test);
		textView.getPaint().setFakeBoldText(true);
		usernameEdit = (EditText) findViewById(R.id.mishop_login_username);
		passwordEdit = (EditText) findViewById(R.id.mishop_login_password);
		// Fills in the fields from the same preferences file that the goods screen reads its key
		// from.
		SharedPreferences userPrefs = getSharedPreferences("midian_user", MODE_PRIVATE);
		String userNameString = userPrefs.getString("name", "");
		String passwordString = userPrefs.getString("pass", "");
		usernameEdit.setText(userNameString);
		passwordEdit.setText(passwordString);
		loginButton = (TextView) findViewById(R.id.mishop_login_loginbutton);
		loginButton.setOnClickListener(new LoginSubmitListener(this));
		forgotPasswordButton = (TextView) findViewById(R.id.mishop_login_wangjipasswordbutton);
		registerButton = (TextView) findViewById(R.id.mishop_login_zhucebutton);
		registerButton.setOnClickListener(new OpenRegisterListener(this));
		
	}
	
	public void startLogin() {
		loadingDialog = LoadingDialogActivity.createLoadingDialog(this, "正在登陆中...");
		// postLogin blocks on the network, so it runs on this thread instead of the UI thread.
		new Thread(new LoginTask(this)).start();
	}
	
	public String postLogin() {
		
		String content = null ;
		if (requestParams != null) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			Iterator<Entry<String ,String >> iterator = requestParams.entrySet().iterator();
			while (iterator.hasNext()) {
				Entry<String, String> entry = iterator.next();
				params.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
			}
			
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost postMethod = new HttpPost(loginUrl);
			try {
				// Encoding the form inside the try block lets an UnsupportedEncodingException fall
				// through to the "重新加载" return.
				postMethod.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
				HttpResponse httpResponse = httpClient.execute(postMethod);
				int retCode = httpResponse.getStatusLine().getStatusCode();
				// Any other status leaves content null, so callers must handle null as well as
				// "重新加载".
				if (HttpStatus.SC_OK == retCode) {
					HttpEntity entity = httpResponse.getEntity();
					String body = EntityUtils.toString(entity);
					content = body;
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				
				return "重新加载";
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				return "重新加载";
			} catch (IOException e) {
				e.printStackTrace();
				return "重新加载";
			} catch (ParseException e) {
				e.printStackTrace();
				return "重新加载";
			} finally {
				// Releases connections on every exit path, including the early returns.
				httpClient.getConnectionManager().shutdown();
			}
		}
		
		return content;
	}
	
	/**
	 * These lifecycle callbacks only log their own name.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		Log.e("onPause", "onPause");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.e("onRestart", "onRestart");
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.e("onStop", "onStop");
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
	protected void onDestroy() {
		super.onDestroy();
	}
}
