/*
 * Second step of phone password recovery: reads a new password twice and posts it with the
 * auth_key and username received as intent extras from the code-verification screen.
 * checkAndSubmit validates both fields with the same pattern and requires them to be equal. It
 * then calls resetPassword when the network is available. A code 200 reply opens LoginActivity;
 * any other reply shows the server's first error message.
 */
package net.galsalin.android.ui.mystore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import net.talranor.android.R;
import net.galsalin.android.NetworkChecker;

/**
 * 
 *         手机号忘记密码，设置新密码Activity
 * 
 */
public class Mobile_phone_Set_new_password_Activity extends Activity {
	private static Context appContext;

	/** toast提示 */
	private static Toast toast = null;

	TextView backView;
	EditText passwordInput, confirmInput;
	/** 提交 */
	TextView submitView;

	/**
	 * Filled from the intent extras in onCreate and sent unchanged in the reset request; both stay
	 * null if the caller did not supply them.
	 */
	String authKey, username;
	RequestQueue requestQueue;

	/**
	 * toast提示
	 * 
	 * @param msg
	 */
	public static void showToast(final String msg) {
		if (toast == null) {
			toast = Toast.makeText(appContext, msg, Toast.LENGTH_SHORT);
		} else {
			toast.setText(msg);
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		toast.show();
	}

	/**
	 * 密码验证
	 * 
	 * @param password
	 * @return
	 */
	public static boolean isValidPassword(String password) {
		// Allows 6 to 20 letters and digits with at least one of each. The lookaheads reject
		// all-digit and all-letter input, so abc123 passes while 123456 and abcdef fail.
		String reg = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$";
		Pattern pattern = Pattern.compile(reg);
		Matcher matcher = pattern.matcher(password);
		return matcher.matches();
	}

	public void initViews() {
		// 返回
		backView = (TextView) findViewById(R.id.shouji_setpassword_back);
		backView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// 新密码
		passwordInput = (EditText) findViewById(R.id.setpassword__shouji_mima);
		// 确认密码
		confirmInput = (EditText) findViewById(R.id.setpassword_queren);
		// 提交
		submitView = (TextView) findViewById(R.id.shouji_setpassword__queren);
		submitView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				/* 检查 */
				checkAndSubmit();
			}
		});
	}

	public void logMessage(String message) {
		System.out.println(message);
	}

	/**
	 * 检查
	 */
	public void checkAndSubmit() {
		// Each field is checked on its own first, so the toast names the field that is wrong;
		// equality is compared only when both are well formed.
		boolean psd = isValidPassword(passwordInput.getText().toString());
		if (!psd) {
			showToast("6-20位的数字与字母混编组成！");
		} else {
			boolean psdConfirm = isValidPassword(confirmInput.getText()
					.toString());
			if (!psdConfirm) {
				showToast("确认密码是6-20位的数字与字母混编组成！");
			} else if (!confirmInput.getText().toString()
					.equals(passwordInput.getText().toString())) {
				showToast("两次输入的信息不匹配！");
			} else {
				NetworkChecker networkChecker = new NetworkChecker(
						Mobile_phone_Set_new_password_Activity.this);
				if (networkChecker.isNetworkAvailable()) {
					// 密码找回
					resetPassword();
				}
			}

		}

	}

	/**
	 * 提交找回密码
	 */
	public void resetPassword() {
		// 请求队列
		RequestQueue mQueue = requestQueue;
		// 请求实例
		StringRequest stringRequest = new StringRequest(
				Method.POST,
				"https://www.shop.example/mobile/index.php?act=login&op=resetPassword",
				new Listener<String>() {
					@Override
					public void onResponse(String result) {
						try {
							JSONObject response = new JSONObject(result);
							// On success LoginActivity is started without finishing this screen,
							// so this screen stays on the back stack.
							if (response.optString("code").equals("200")) {
								Intent intent = new Intent(
										Mobile_phone_Set_new_password_Activity.this,
										LoginActivity.class);
								startActivity(intent);
							}else {
								// Error replies carry datas as an array whose first element is
								// shown; any parsing failure falls to the generic reset-failed
								// toast.
								JSONArray errors = response.getJSONArray("datas");
								Object datas =  errors.opt(0);
								showToast(datas.toString()+"！");
							}
						} catch (Exception e) {
							logMessage("testtt");
							e.printStackTrace();
							showToast("重置密码失败，请重试！");
						}
					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						logMessage("Error: " + error.getMessage());
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> map = new HashMap<String, String>();
				// The server receives the username under the key userid, alongside the auth_key
				// from the earlier step.
				map.put("userid", username);
				map.put("new_password", passwordInput.getText().toString());
				map.put("auth_key", authKey);
				logMessage("username>>>>" + username);
				return map;
			}
		};
		mQueue.add(stringRequest);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mobile_phone_set_new_password);
		appContext = getApplicationContext();
		requestQueue = Volley.newRequestQueue(getApplicationContext());
		Intent intent = getIntent();
		username = intent.getStringExtra("username");
		authKey = intent.getStringExtra("auth_key");
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		requestQueue.stop();
	}
}
