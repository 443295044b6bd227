/*
 * Chrome client for WebForActivity that treats page alerts as JSON commands and reports when
 * loading completes. A message with a share field caches the share URL, title, type and type_id on
 * the activity and opens a bottom share dialog, whose four buttons post through the activity's
 * social service. A type of goods, openurl or popup opens the goods details, opens another
 * WebForActivity or shows a toast. onProgressChanged asks the activity's handler to dismiss the
 * loading dialog at 100 percent.
 */
package net.galsalin.android.ui.home;

import android.app.Dialog;
import android.content.Intent;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.galsalin.android.ui.fenlei.Goodsdetailsx_Activity;

import net.talranor.android.R;

import org.json.JSONException;
import org.json.JSONObject;

class WebForChromeClient extends WebChromeClient {
	final WebForActivity activity;
	WebForChromeClient(WebForActivity activity){
		this.activity = activity;
	}
	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		// 下面将json转回来的对象取出来
		try {
			JSONObject jsonObject = new JSONObject(message);
			if (jsonObject.has("share")) {
				activity.fetchRecord();
				// The login id is appended as an m parameter; for example, url a?b=1 and login 9
				// give a?b=1&m=9. A missing url, title, type or type_id throws, and the catch
				// block then confirms the alert.
				activity.cachedUrl = jsonObject
						.getString("url") + "&m=" + activity.app.getLoginId();
				activity.cachedTitle = jsonObject
						.getString("title");
				activity.cachedKey = jsonObject.getString("type");
				activity.loadState = jsonObject.getInt("type_id");
				Dialog dialog = new Dialog(activity);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				/* 设置窗口的内容页面 */
				dialog.setContentView(R.layout.fenxiang_zidingyi);
				/* 获取Window的LayoutParams */
				Window win = dialog.getWindow();
				Display display = activity
						.getWindowManager().getDefaultDisplay();
				WindowManager.LayoutParams lp = win.getAttributes();
				// The dialog spans the full display width and sits at the bottom edge.
				lp.width = display.getWidth();
				win.setGravity(Gravity.BOTTOM);
				win.setAttributes(lp);
				dialog.setCanceledOnTouchOutside(true); // 设置点击Dialog外部任意区域关闭Dialog
				dialog.findViewById(R.id.qqkongjian_zd)
						.setOnClickListener(new QZoneShareListener(this));
				dialog.findViewById(R.id.weixin_zd)
						.setOnClickListener(new WeiXinShareListener(this));
				dialog.findViewById(R.id.pengyouquan_zd)
						.setOnClickListener(new WeiXinCircleShareListener(this));
				dialog.findViewById(R.id.xinlang_zd)
						.setOnClickListener(new SinaShareListener(this));
				dialog.show();
				result.confirm();
			}
			// This is evaluated after the share branch too, so a share message whose type is
			// goods, openurl or popup also takes that action.
			if (jsonObject.has("type")) {
				final String type = jsonObject
						.optString("type");
				if ("goods".equals(type)) {
					Intent intent = new Intent();
					intent.setClass(activity,
							Goodsdetailsx_Activity.class);
					intent.putExtra("goods_id", jsonObject
							.optString("goods_id"));
					activity.startActivity(intent);
					result.confirm();
				} else if ("openurl".equals(type)) {
					Intent intent = new Intent();
					intent.setClass(activity,
							WebForActivity.class);
					intent.putExtra("weburl", jsonObject.optString("url"));
					intent.putExtra("title", jsonObject
							.optString("title"));
					activity.startActivity(intent);
					result.confirm();
					// 弹出消息框
				} else if ("popup".equals(type)){
					Toast.makeText(activity, jsonObject
							.optString("content"), Toast.LENGTH_SHORT).show();
					result.confirm();
				} else if (!jsonObject.has("share")) {
					result.confirm();
				}
			} else if (!jsonObject.has("share")) {
				result.confirm();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			result.confirm();
		}
		return true;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// Message 1 makes WebForHandler dismiss the loading dialog.
		if (newProgress == 100) {
			activity.handler.sendEmptyMessage(1);
		}
	}
}
