/*
 * Saves the uid, access token and expiry time of a Weibo OAuth2 token into a named
 * SharedPreferences file, so they can be read back later.
 */
package net.galsalin.android.ui.mystore;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * Weibo API获得的Token Store。
 *
 * 此类提供了将登陆用户的Token保存到
 * {@link android.content.SharedPreferences SharedPreferences} 的方法。
 */
public class WeiboTokenStore {
    /**
     * 保存Token到 {@link android.content.SharedPreferences SharedPreferences}
     *
     * @param context 应用程序上下文环境
     * @param token   Token信息
     */
    public static void saveToken(Context context, Oauth2AccessToken token) {
        // A null context or a null token saves nothing and reports no error.
        if (null == context || null == token) {
            return;
        }

        SharedPreferences pref =
                context.getSharedPreferences(
                        "com_weibo_sdk_android",
                        Context.MODE_APPEND);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("uid", token.getUid());
        editor.putString("access_token", token.getToken());
        editor.putLong("expires_in", token.getExpiresTime());
        // commit writes synchronously, so the values are stored by the time the method returns.
        editor.commit();
    }


}
