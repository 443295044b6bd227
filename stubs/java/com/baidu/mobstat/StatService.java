package com.baidu.mobstat;

import android.content.Context;

/**
 * Stand-in for Baidu Mobile Statistics (not served on a public registry): takes the settings the
 * app makes and records or sends nothing.
 */
public class StatService {
	public static void setAppKey(String key) {
	}

	public static void setAppChannel(Context context, String appChannel, boolean saveChannel) {
	}

	public static void setSessionTimeOut(int seconds) {
	}

	public static void setOn(Context context, int exceptionLog) {
	}

	public static void setLogSenderDelayed(int seconds) {
	}

	public static void setSendLogStrategy(Context context, SendStrategyEnum sendStrategy, int timeInterval,
			boolean onlyWifi) {
	}

	public static void setDebugOn(boolean debug) {
	}
}
