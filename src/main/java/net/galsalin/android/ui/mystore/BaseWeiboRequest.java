package net.galsalin.android.ui.mystore;

import android.content.Context;
import android.text.TextUtils;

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
    protected com.sina.weibo.sdk.a.b token;

    /**
     * 构造方法
     *
     * @param context 上下文
     * @param userId 用户ID
     * @param token Token
     */
    public BaseWeiboRequest(Context context, String userId, com.sina.weibo.sdk.a.b token) {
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
    protected void sendRequest(String url, com.sina.weibo.sdk.net.j params, String httpMethod,
                               com.sina.weibo.sdk.net.i listener) {
        // Any missing argument aborts with only a log line; the listener is never called, so
        // callers get no callback for bad input.
        if (null == token || TextUtils.isEmpty(url) || null == params
                || TextUtils.isEmpty(httpMethod) || null == listener) {
            com.sina.weibo.sdk.c.f.c(TAG, "Argument error!");
            return;
        }
        // Adds token.c() to params under access_token, so the caller's params object is changed
        // before sending.
        params.a("access_token", token.c());
        new com.sina.weibo.sdk.net.a(context).a(url, params, httpMethod, listener);
    }
}
