/*
 * A button that starts Weibo SSO authorization when tapped. Every constructor chains to the
 * three-argument one, whose init stores the context and registers the button as its own click
 * listener. On click it first calls any listener set through setExternalOnClickListener. It then
 * creates an SsoHandler once from authInfo and calls authorize with authListener, or logs an error
 * when no handler can be made.
 */
package net.galsalin.android.ui.mystore;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.utils.LogUtil;

/**
 * 新浪微博登录按钮
 * 
 */
public class LoginButton extends Button implements View.OnClickListener {
	/** 需要启动SSO回调Button的Activity */
	private Context context;

    private AuthInfo authInfo;
	/** 外部设置的OnClickListener */
	private View.OnClickListener externalClickListener;

	/** SSO授权处理 */
	private SsoHandler ssoHandler;

	/** 授权回调 */
	private WeiboAuthListener authListener;

	public LoginButton(Context context) {
		this(context, null);
	}

	public LoginButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LoginButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		// Because the button listens to itself, a later setOnClickListener call would replace this
		// and stop authorization; extra behaviour goes through setExternalOnClickListener.
		setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (externalClickListener != null) {
			externalClickListener.onClick(v);
		}

		// 上面是主类实现的方法，下面是调用sdk的接口实现的代码

		// 首次点击时创建授权处理对象
		if (ssoHandler == null && authInfo != null) {
			// The context is cast to Activity, so a button inflated with a non-Activity context
			// throws ClassCastException here. The handler is then reused on later clicks.
			ssoHandler = new SsoHandler((Activity) context, authInfo);
		}
		if (ssoHandler != null) {
			ssoHandler.authorize(authListener);
		} else {
			LogUtil.e("LoginButton", "Please setWeiboAuthInfo(...) for first");
		}
	}

	public void setExternalOnClickListener(View.OnClickListener l) {
		externalClickListener = l;
	}
}
