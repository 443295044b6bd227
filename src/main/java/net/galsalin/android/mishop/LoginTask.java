/*
 * Runs the login request off the UI thread and reports the result to Mishop_loginActivity through
 * its handler. It sends 200 for a stored login, 400 for a server error text, and 500 for a failed
 * request or an unusable response. On success the returned key is kept both in the app object and
 * in the "midian_user" preferences.
 */
package net.galsalin.android.mishop;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登陆线程类，执行登陆操作
 * 
 */
class LoginTask implements Runnable {

    final Mishop_loginActivity activity;

    /**
     * 登陆线程类构造函数
     * 
     * @param activity
     *            线程创建时的activity，用于回调UI线程
     */
    LoginTask(Mishop_loginActivity activity) {
        this.activity = activity;
    }

    /**
     * 重写父类线程执行方法
     */
    @Override
    public void run() {
        // postLogin returns either the response body or the marker text "重新加载"; that marker maps
        // straight to 500 without parsing.
        String resultString = activity.postLogin();
        if (resultString.equals("重新加载")) {
            Message msg = activity.handler.obtainMessage();
            msg.what = 500;
            msg.sendToTarget();
        } else {
            String tempData = null;
            try {
                JSONObject jsonObject = new JSONObject(resultString);
                // optString yields "" for a missing code, so any reply whose code is not "200"
                // ends in 500.
                String returnCode = jsonObject.optString("code");
                if (returnCode.equals("200")) {
                    tempData = jsonObject.optString("datas");
                    JSONObject _db = new JSONObject(tempData);
                    String _field = "";
                    // 只检查第一个字段
                    for (Iterator<?> _i = _db.keys(); _i.hasNext();) {
                        // Only the first key the iterator yields decides the outcome, because the
                        // loop breaks after one pass. An empty datas object sends no message at
                        // all.
                        _field = (String) _i.next();
                        if (_field.equals("username") || _field.equals("key")) {
                            // The key is stored in the app and in preferences before message 200
                            // is sent, so it is in place when the handler reacts; commit writes
                            // synchronously on this worker thread.
                            activity.prefs = activity.getSharedPreferences("midian_user", Context.MODE_PRIVATE);
                            activity.app.setMishopKey(_db.optString("key"));
                            SharedPreferences.Editor editor = activity.prefs.edit();
                            editor.putString("username", _db.optString("username"));
                            editor.putString("key", _db.optString("key"));
                            editor.commit();
                            Message msg = activity.handler.obtainMessage();
                            msg.what = 200;
                            msg.sendToTarget();
                        } else {
                            // The server's "error" text is left in responseText before 400 is
                            // sent.
                            activity.responseText = _db.optString("error");
                            Message msg = activity.handler.obtainMessage();
                            msg.what = 400;
                            msg.sendToTarget();
                        }
                        break;
                    }
                } else {
                    Message msg = activity.handler.obtainMessage();
                    msg.what = 500;
                    msg.sendToTarget();
                }
            } catch (JSONException e) {
                // A body that is not valid JSON, or a datas value that is not a JSON object, is
                // handled like a failed request.
                e.printStackTrace();
                Message msg = activity.handler.obtainMessage();
                msg.what = 500;
                msg.sendToTarget();
            }
        }
    }
}
