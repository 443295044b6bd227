package net.galsalin.android.ui.mystore;

import android.content.Context;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;
import com.sina.weibo.sdk.utils.LogUtil;

/**
 * Weibo 请求基类
 */
public abstract class BaseWeiboRequest {

    /**
     * Tag for the log line written when sendRequest rejects its arguments.
     */
    private static final String TAG = BaseWeiboRequest.class.getName();

    /**
     * 上下文环境
     */
    protected Context context;
    /**
     * 用户ID
     */
    protected String userId;
    /**
     * Token
     */
    protected Oauth2AccessToken token;

    /**
     * 构造方法
     *
     * @param context 上下文
     * @param userId 用户ID
     * @param token Token
     */
    public BaseWeiboRequest(Context context, String userId, Oauth2AccessToken token) {
        this.context = context;
        this.userId = userId;
        this.token = token;
    }

    /**
     * 发送微博请求
     *
     * @param url 请求URL
     * @param params 请求参数
     * @param httpMethod 请求方法
     * @param listener 监听器
     */
    protected void sendRequest(String url, WeiboParameters params, String httpMethod,
                               RequestListener listener) {
        // Any missing argument aborts with only a log line; the listener is never called, so
        // callers get no callback for bad input.
        if (null == token || TextUtils.isEmpty(url) || null == params
                || TextUtils.isEmpty(httpMethod) || null == listener) {
            LogUtil.e(TAG, "Argument error!");
            return;
        }
        // Adds token.getToken() to params under access_token, so the caller's params object is changed
        // before sending.
        params.put("access_token", token.getToken());
        new AsyncWeiboRunner(context).requestAsync(url, params, httpMethod, listener);
    }
}
