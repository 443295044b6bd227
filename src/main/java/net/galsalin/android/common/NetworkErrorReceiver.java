/*
 * Broadcast receiver bound to one activity. When neither mobile nor Wi-Fi reports a connection, it
 * swaps the activity's whole content for the error layout and wires the back image to finish the
 * activity. A restored connection does not bring the old content back.
 */
package net.galsalin.android.common;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import net.talranor.android.R;

public class NetworkErrorReceiver extends BroadcastReceiver {
	Activity activity;
	
	public NetworkErrorReceiver(Activity activity){
		this.activity=activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo mobNetInfo = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifiNetInfo = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		// 不可用
		if ((mobNetInfo == null || !mobNetInfo.isConnected())
				&& (wifiNetInfo == null || !wifiNetInfo.isConnected())) {
			// A missing NetworkInfo counts as disconnected, so a device without mobile hardware
			// still reaches this branch.
			activity.setContentView(R.layout.error);
			activity.findViewById(R.id.errorimageBack).setOnClickListener(new ErrorBackListener(this));
		}
	}
	
	
}
