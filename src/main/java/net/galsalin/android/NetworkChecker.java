/*
 * Reports connectivity by asking ConnectivityManager for the Wi-Fi and mobile network entries.
 * When neither is connected, it also shows a toast on the context it was given.
 */
package net.galsalin.android;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * 检查网络是否链接
 *
 */
public class NetworkChecker {

   private Context context;

    public NetworkChecker(Context context) {
        this.context = context;
    }

    /**
     * 检查网络
     */
    public boolean isNetworkAvailable() {

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo mWifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // The mobile entry is null on devices without mobile data, which is why it is null-checked
        // below.
        NetworkInfo mMobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        if (mWifi.isConnected()) {
        }
        if (mMobile != null && mMobile.isConnected()) {
        }
        // Returns true only when Wi-Fi or mobile is connected. Other transports are not consulted,
        // so a device on them alone reports false.
        if (mWifi.isConnected() || (mMobile != null && mMobile.isConnected())) {

            return true;

        } else {

            Toast.makeText(context, "网络断开连接", Toast.LENGTH_SHORT).show();

            return false;

        }
    }
}
