/*
 * Static helpers over a cached "app_share" preferences file, separate from the "sysini" file MyApp
 * uses; writes commit synchronously.
 */
package net.galsalin.android.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
	
	private static SharedPreferences prefs;
	
	public static SharedPreferences getPrefs(Context context) {
		// Cached from the first call's context; later context arguments are not used for the
		// lookup.
		if(prefs == null) {
			prefs = context.getSharedPreferences("app_share", Context.MODE_PRIVATE);
		}
		return prefs;
	}

	public static void remove(Context context, String key) {
		SharedPreferences.Editor editor = getPrefs(context).edit();
		editor.remove(key);
		editor.commit();
	}
	
	public static void putString(Context context, String key, String value) {
		SharedPreferences.Editor editor = getPrefs(context).edit();
		editor.putString(key, value);
		editor.commit();
	}
}
