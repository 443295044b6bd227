/*
 * Handles password recovery by phone number: the user requests an SMS code, enters it, and on
 * success moves to the set-new-password screen. onCreate stores the application context for the
 * static toast and creates the one Volley queue that every request here uses; onDestroy stops it.
 * Requesting a code validates the phone number, starts a 60-second resend countdown when the
 * server answers code 200, and otherwise shows the server's first error message. Submitting posts
 * the phone and code to find_password and forwards the returned auth_key and username as intent
 * extras to Mobile_phone_Set_new_password_Activity.
 */
package net.galsalin.android.ui.mystore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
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
 *         手机号忘记密码activity
 * 
 */
public class Mobile_phone_Forget_password_Activity extends Activity {
	/**
	 * Set in onCreate, and the static toast is built from it, so showToast must not run before
	 * onCreate.
	 */
	private static Context appContext;

	/** toast提示 */
	private static Toast toast = null;

	TextView backView;
	EditText phoneInput, codeInput;
	/** 密码找回验证码 */
	TextView getCodeView, retrievePasswordView;
	/** 确认重置密码 */
	TextView confirmView;
	/* 二次发送验证码 */
	ResendCountDownTimer countdownTimer;
	RequestQueue requestQueue;

	/**
	 * 将字符串进行md5运算
	 * 
	 * @param string
	 * @return
	 */
	public static String md5(String string) {
		// Produces the MD5 digest of the UTF-8 bytes as 32 lowercase hex digits.
		byte[] hash;
		try {
			hash = MessageDigest.getInstance("MD5").digest(
					string.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException("Huh, MD5 should be supported?", e);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("Huh, UTF-8 should be supported?", e);
		}
		StringBuilder hex = new StringBuilder(hash.length * 2);
		for (byte b : hash) {
			// Each byte is masked to 0 to 255 and padded to two digits: 0x0A gives "0a" rather
			// than "a", keeping exactly two characters per byte.
			if ((b & 0xFF) < 0x10)
				hex.append("0");
			hex.append(Integer.toHexString(b & 0xFF));
		}
		return hex.toString();
	}

	/**
	 * toast提示
	 * 
	 * @param msg
	 */
	public static void showToast(final String msg) {
		// One Toast is reused, so a new message replaces the one on screen instead of queueing
		// behind it.
		if (toast == null) {
			toast = Toast.makeText(appContext, msg, Toast.LENGTH_SHORT);
		} else {
			toast.setText(msg);
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		toast.show();
	}

	/**
	 * 手机号验证
	 * 
	 * @param phone
	 * @return
	 */
	public static boolean isValidPhone(String phone) {
		// Accepts 11-digit numbers starting with 13, 15 or 18, with the third digit limited by the
		// listed class for 15 and 18; matches() tests the whole input, so each alternative must
		// cover the entire string.
		String str = "^13[0-9]{1}[0-9]{8}$|15[0125689]{1}[0-9]{8}$|18[0-3,5-9]{1}[0-9]{8}$";
		Pattern pattern = Pattern.compile(str);
		Matcher matcher = pattern.matcher(phone);
		return matcher.matches();
	}

	public void initViews() {
		// 返回
		backView = (TextView) findViewById(R.id.shouji_wangjimima_back);
		backView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// 手机号码
		phoneInput = (EditText) findViewById(R.id.wangjimima_shouji_shoujihao);
		// 只能输入数字
		phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
		// 验证码
		codeInput = (EditText) findViewById(R.id.shoujiwangjimima_yanzhengma);
		// 获取验证码
		getCodeView = (TextView) findViewById(R.id.sjwangjimima_huoqu_yanzheng);
		getCodeView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 检查手机号是否有效
				checkPhoneAndSendCode();
			}
		});
		// 验证码有误
		retrievePasswordView = (TextView) findViewById(R.id.shoujizhuce_zhaohuimimazhen);
		retrievePasswordView.getPaint()
				.setFlags(android.graphics.Paint.UNDERLINE_TEXT_FLAG);
		retrievePasswordView.setTextColor(Color.RED);
		// This link submits the current phone and code right after a network check, without the
		// phone and empty-code checks that the confirm button runs first.
		retrievePasswordView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				NetworkChecker networkChecker = new NetworkChecker(
						Mobile_phone_Forget_password_Activity.this);
				if (networkChecker.isNetworkAvailable()) {
					// 密码找回
					submitFindPassword();
				}
			}
		});
		// 确认重置
		confirmView = (TextView) findViewById(R.id.shouji_wangjimima_queren);
		confirmView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				verifyCodeAndFind();
			}
		});
	}

	public void logMessage(String message) {
		System.out.println(message);
	}

	/**
	 * 检查手机号是否有效
	 */
	public void checkPhoneAndSendCode() {
		boolean phoneQualified = isValidPhone(phoneInput.getText().toString());
		if (!phoneQualified) {
			showToast("请输入有效的手机号！");
		} else {
			NetworkChecker networkChecker = new NetworkChecker(
					Mobile_phone_Forget_password_Activity.this);
			if (networkChecker.isNetworkAvailable()) {
				// 发送验证码
				sendFindSms();
			}
		}

	}

	/**
	 * 手机找回密码发送验证码
	 */
	public void sendFindSms() {
		if (countdownTimer == null) {
			// Created once, with a 60000 ms total and a 1000 ms tick, then reused on later sends;
			// it is started only after a successful reply.
			countdownTimer = new ResendCountDownTimer(
					Mobile_phone_Forget_password_Activity.this, 60000 * 1, 1000);
		}
		// 请求队列
		RequestQueue mQueue = requestQueue;
		// 请求实例
		StringRequest stringRequest = new StringRequest(
				Method.POST,
				"http://www.shop.example/mobile/index.php?act=login&op=send_findsms",
				new Listener<String>() {
					@Override
					public void onResponse(String result) {
						try {
							JSONObject response = new JSONObject(result);
							// The reply is parsed as JSON, and code 200 means the SMS was sent.
							// Otherwise datas must be an array whose first element is the message;
							// a non-array or empty array throws into the catch block, and no toast
							// is shown.
							if (response.optString("code").equals("200")) {
								countdownTimer.start();
								showToast("已发送到您手机请注意查收！");
							}else {
								JSONArray errors = response.getJSONArray("datas");
								Object datas =  errors.opt(0);
								showToast(datas.toString()+"！");		
							}
						} catch (Exception e) {
							logMessage("testtt");
							e.printStackTrace();
						}
					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						logMessage("Error: " + error.getMessage());
						showToast("网络错误，请稍后重试！");
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> map = new HashMap<String, String>();
				map.put("phone_number", phoneInput.getText().toString());
				logMessage(">>>>>手机找回密码验证码:");
				logMessage("phone_number>>>>" + phoneInput.getText().toString());
				return map;
			}
		};
		mQueue.add(stringRequest);
	}

	public void verifyCodeAndFind() {
		boolean phoneQualified = isValidPhone(phoneInput.getText().toString());
		if (!phoneQualified) {
			showToast("请输入有效的手机号！");
		} else {
			// An empty code stops here with a toast; otherwise the same submit as the retrieve
			// link runs.
			if (codeInput.getText().toString() == null
					|| codeInput.getText().toString().equals("")) {
				showToast("验证码不能为空");
			} else {
				NetworkChecker networkChecker = new NetworkChecker(
						Mobile_phone_Forget_password_Activity.this);
				if (networkChecker.isNetworkAvailable()) {
					// 密码找回
					submitFindPassword();
				}
			}
		}

	}

	/**
	 * 提交手机号和验证码找回密码
	 */
	public void submitFindPassword() {
		// 请求队列
		RequestQueue mQueue = requestQueue;
		// 请求实例
		StringRequest stringRequest = new StringRequest(
				Method.POST,
				"https://www.shop.example/mobile/index.php?act=login&op=find_password",
				new Listener<String>() {
					@Override
					public void onResponse(String result) {
						try {
							JSONObject response = new JSONObject(result);
							if (response.optString("code").equals("200")) {
								Intent intent = new Intent(Mobile_phone_Forget_password_Activity.this
										, Mobile_phone_Set_new_password_Activity.class);
								// On success the passport object supplies auth_key and username,
								// which the next screen sends back when resetting. A missing field
								// throws and shows the data-error toast.
								JSONObject datas = response.getJSONObject("datas");
								JSONObject passport = datas.getJSONObject("passport");
								String auth_key = passport.getString("auth_key");
								String username = passport.getString("username");
								intent.putExtra("auth_key", auth_key);
								intent.putExtra("username", username);
								startActivity(intent);
							} else {
								JSONArray errors = response.getJSONArray("datas");
								Object datas =  errors.opt(0);
								showToast(datas.toString()+"！");		
							}
						} catch (Exception e) {
							logMessage("testtt");
							e.printStackTrace();
							showToast("数据异常，请稍后重试！");
						}
					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Network errors are only logged here, and the user sees no message.
						logMessage("Error: " + error.getMessage());
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> map = new HashMap<String, String>();
				map.put("phone_number", phoneInput.getText().toString());
				map.put("code", codeInput.getText().toString());
				logMessage(">>>>>手机号验证 忘记密码发送短信验证码:");
				logMessage("phone_number>>>>" + phoneInput.getText().toString());
				return map;
			}
		};
		mQueue.add(stringRequest);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mobile_phone_forget_password);
		appContext = getApplicationContext();
		// The queue uses the application context; onDestroy stops its dispatchers when the screen
		// closes.
		requestQueue = Volley.newRequestQueue(getApplicationContext());
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		requestQueue.stop();
	}
}
