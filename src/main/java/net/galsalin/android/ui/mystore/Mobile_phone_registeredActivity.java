/*
 * Registers an account by phone number: the user enters a phone number, password, SMS code and
 * optional referral code, and accepts the terms. Requesting a code first validates the password,
 * shows a loading dialog, posts to send_regsms, and starts a 60-second resend countdown on code
 * 200. Registering checks password, code and the agreement box, then posts every field to
 * register_sms. On success it returns the phone and password to the caller through setResult and
 * finishes. One Volley queue created in onCreate serves both requests and is stopped in onDestroy.
 */
package net.galsalin.android.ui.mystore;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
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
import net.galsalin.android.common.Constants;
import net.galsalin.android.mishop.LoadingDialogActivity;
import net.galsalin.android.ui.home.WebCommonActivity;

/**
 * 手机号注册activity
 * 
 */
public class Mobile_phone_registeredActivity extends Activity {
	/**
	 * Application context stored in onCreate. Because the toast is built from it rather than from
	 * the activity, the success toast shown right after finish can still appear.
	 */
	private static Context appContext;
	/** toast提示 */
	private static Toast toast = null;
	TextView backView;
	EditText phoneInput, passwordInput, codeInput, referralInput;
	/** 获取验证码 */
	TextView getCodeView;
	CheckBox agreementCheck;
	/** 协议 */
	TextView agreementView;
	/** 其他注册方式 */
	TextView otherRegisterView;
	/** 提交注册 */
	TextView confirmView;
	/* 二次发送验证码 */
	CodeCountDownTimer countdownTimer;
	/** 加载时的提示对话框 */
	Dialog loadingDialog;
	RequestQueue requestQueue;

	/**
	 * toast提示
	 * 
	 * @param msg
	 */
	public static void showToast(final String msg) {
		// Reuses a single Toast, so rapid messages replace each other rather than stacking.
		if (toast == null) {
			toast = Toast.makeText(appContext, msg, Toast.LENGTH_SHORT);
		} else {
			toast.setText(msg);
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		toast.show();
	}
	/**
	 * 密码验证 6-20位，字母，数字（必填）
	 * 
	 * @param password
	 * @return
	 */
	public static boolean isValidPassword(String password) {
		// Allows 6 to 20 letters and digits, neither all digits nor all letters: a1b2c3 passes,
		// while 12345678 fails.
		String reg = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$";

		Pattern pattern = Pattern.compile(reg);
		Matcher matcher = pattern.matcher(password);
		return matcher.matches();
	}

	/**
	 * 将字符串进行md5运算
	 * 
	 * @param string
	 * @return
	 */
	public static String md5(String string) {
		byte[] hash;
		try {
			hash = MessageDigest.getInstance("MD5").digest(
					string.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException("Huh, MD5 should be supported?", e);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("Huh, UTF-8 should be supported?", e);
		}
		// Two hex digits per digest byte, 32 in all; bytes below 0x10 get a leading zero, so 0x05
		// becomes 05.
		StringBuilder hex = new StringBuilder(hash.length * 2);
		for (byte b : hash) {
			if ((b & 0xFF) < 0x10)
				hex.append("0");
			hex.append(Integer.toHexString(b & 0xFF));
		}
		return hex.toString();
	}

	public void initViews() {
		// 返回
		backView = (TextView) findViewById(R.id.shouji_zhuce_back);
		backView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// 手机号码
		phoneInput = (EditText) findViewById(R.id.zhuce_shouji_shoujihao);
		// 只能输入数字
		phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
		// 密码
		passwordInput = (EditText) findViewById(R.id.shoujizhuce_password);
		/** 验证码 */
		codeInput = (EditText) findViewById(R.id.shoujizhuce_yanzhengma);
		/** 推荐码 */
		referralInput = (EditText) findViewById(R.id.zhuce_shouji_tuijianma);
		/** 获取验证码 */
		getCodeView = (TextView) findViewById(R.id.sjzc_huoqu_yanzheng);
		// Requesting a code validates the password field, not the phone number; the phone number
		// is sent as typed.
		getCodeView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				/* 检测密码是否过关 */
				checkPasswordAndSendCode();
			}
		});
		/** 注册协议 */
		agreementCheck = (CheckBox) findViewById(R.id.shijizhuce_xieyi_checkbox);
		/** 注册协议 */
		agreementView = (TextView) findViewById(R.id.shoujizhuce_xieyi);
		agreementView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(
						Mobile_phone_registeredActivity.this,
						WebCommonActivity.class);
				// Opens the terms page, document id 2 under Constants.MAIN_URL, in the shared web
				// screen, titled with the agreement label.
				intent.putExtra("url",
						Constants.MAIN_URL + "index.php?act=document&id=2");
				intent.putExtra("title",
						getString(R.string.register_agreement_label));
				startActivity(intent);
			}
		});
		/** 其他注册方式 */
		otherRegisterView = (TextView) findViewById(R.id.shoujizhuce_qitazhuce);
		otherRegisterView.getPaint().setFlags(
				android.graphics.Paint.UNDERLINE_TEXT_FLAG);
		otherRegisterView.setTextColor(Color.RED);
		otherRegisterView.setOnClickListener(new RegisterRedirectListener(this));
		/** 提交注册 */
		confirmView = (TextView) findViewById(R.id.shouji_zhuce_queren);
		confirmView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				/* 检查 */
				checkAndRegister();
			}
		});
	}

    /**
	   * 密码检查过关后发送验证码
	   */
	  public void checkPasswordAndSendCode() {
		    // An empty password gets its own message before the pattern check, which would also
		    // reject it.
		    if (passwordInput.getText().toString().equals("")
		        || passwordInput.getText().toString() == null) {
		      showToast("密码不能为空！");
		    } else {
		    	boolean psdPassed = isValidPassword(passwordInput.getText().toString());

			    if (!psdPassed) {
			      showToast("6-20位的数字与字母混编组成！");
			    } else {
			      NetworkChecker netChecker = new NetworkChecker(Mobile_phone_registeredActivity.this);
			      if (netChecker.isNetworkAvailable()) {
			        sendRegSms();
			      }
			    }
		    } 
	  }
  /** 检查 */
  public void checkAndRegister() {
    // The order of checks decides which single toast appears: password pattern, then empty code,
    // then the agreement box. The phone number is not checked here.
    boolean psdPassed = isValidPassword(passwordInput.getText().toString());
    if (!psdPassed) {
      showToast("6-20位的数字与字母混编组成！");
    } 
    else if (codeInput.getText().toString() == null
        || codeInput.getText().toString().equals("")) {
      showToast("验证码不能为空");
    } else if (!agreementCheck.isChecked()) {
        showToast("请阅读并同意服务协议后注册！");
      }  else {
        NetworkChecker networkChecker = new NetworkChecker(
            Mobile_phone_registeredActivity.this);
        if (networkChecker.isNetworkAvailable()) {
          // 注册
          registerWithSms();
        }
      }
    }

  public void logMessage(String message) {
    System.out.println(message);
  }

  public void sendRegSms() {
    if (countdownTimer == null) {
      // Made once and reused, so every request works with the same 60000 ms timer with 1000 ms
      // ticks.
      countdownTimer = new CodeCountDownTimer(Mobile_phone_registeredActivity.this, 60000 * 1, 1000);
    }
    // A new dialog is created on each request, and every branch of both callbacks dismisses it if
    // still showing. It therefore closes on success, server error, parse failure and network
    // error.
    loadingDialog = LoadingDialogActivity.createLoadingDialog(Mobile_phone_registeredActivity.this, "获取中。。。。");
    RequestQueue mQueue = requestQueue;
    StringRequest stringRequest = new StringRequest(
        Method.POST, "http://www.shop.example/mobile/index.php?act=login&op=send_regsms",
        new Listener<String>() {
          @Override
          public void onResponse(String result) {
            try {
              JSONObject response = new JSONObject(result);
              if (response.optString("code").equals("200")) {
                countdownTimer.start();
                showToast("已发送到您手机请注意查收！");
                if (loadingDialog.isShowing()) {
                  loadingDialog.dismiss();
                }
              } else {
                // Error replies carry datas as an array; its first element is shown with a
                // trailing exclamation mark.
                JSONArray errors = response.getJSONArray("datas");
                Object datas = errors.opt(0);
                showToast(datas.toString() + "！");
                if (loadingDialog.isShowing())
                  loadingDialog.dismiss();
              }
            } catch (Exception e) {
              logMessage("testtt");
              e.printStackTrace();
              if (loadingDialog.isShowing())
                loadingDialog.dismiss();
            }
          }
        },
        new Response.ErrorListener() {
          public void onErrorResponse(VolleyError error) {
            logMessage("Error: " + error.getMessage());
            if (loadingDialog.isShowing()) {
              loadingDialog.dismiss();
            }
          }
        }) {
      // Volley reads this while building the POST body, so it sends the phone number as it is at
      // send time.
      protected Map<String, String> getParams() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("phone_number", phoneInput.getText().toString());
        logMessage("phone_number>>>>" + phoneInput.getText().toString());
        return map;
      }
    };

    mQueue.add(stringRequest);
  }

  public void registerWithSms() {
    RequestQueue mQueue = requestQueue;
    StringRequest stringRequest = new StringRequest(
        Method.POST, "https://www.shop.example/mobile/index.php?act=login&op=register_sms",
        new Listener<String>() {
          @Override
          public void onResponse(String result) {
            try {
              JSONObject response = new JSONObject(result);
              if (response.optString("code").equals("200")) {
                Intent intent = new Intent(
                    Mobile_phone_registeredActivity.this, LoginActivity.class);
                // The result intent carries the phone number as username, and the typed password,
                // back to whichever activity started this one for a result.
                intent.putExtra("username", phoneInput.getText().toString());
                intent.putExtra("password", passwordInput.getText().toString());
                setResult(RESULT_OK, intent);
                Mobile_phone_registeredActivity.this.finish();
                showToast("注册成功！");
              } else {
                JSONArray errors = response.getJSONArray("datas");
                Object datas = errors.opt(0);
                showToast(datas.toString() + "！");
              }
            } catch (Exception e) {
              logMessage("testtt");
              e.printStackTrace();
              showToast("注册失败，请稍后重试！");
            }
          }
        },
        new Response.ErrorListener() {
          public void onErrorResponse(VolleyError error) {
            // Network failures are only logged; no toast is shown for this request.
            logMessage("Error: " + error.getMessage());
          }
        }) {
      protected Map<String, String> getParams() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("phone_number", phoneInput.getText().toString());
        map.put("client", "android");
        // The referral code is sent under the parameter name key, and an empty field sends an
        // empty string.
        map.put("key", referralInput.getText().toString());
        map.put("password", passwordInput.getText().toString());
        map.put("code", codeInput.getText().toString());
        logMessage("phone_number>>>>" + phoneInput.getText().toString());
        logMessage("client:>>>" + "android");
        logMessage("key>>>>" + referralInput.getText().toString());
        return map;
      }
    };

    mQueue.add(stringRequest);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.mobile_phone_registered);
    appContext = getApplicationContext();
    requestQueue = Volley.newRequestQueue(getApplicationContext());
    initViews();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Stops the queue that onCreate assigns unconditionally, so no null check is needed.
    requestQueue.stop();
  }
}
