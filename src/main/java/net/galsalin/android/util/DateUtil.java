/*
 * Turns a timestamp string of whole seconds into a yyyy-MM-dd string in the default time zone.
 */
package net.galsalin.android.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
	public static String formatTimestamp(String timestamp) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		long time = Long.valueOf(timestamp);
		int intTime = Integer.parseInt(timestamp);
		// Widening to long before multiplying avoids int overflow, since 1500000000 * 1000 exceeds
		// the int range. Text that does not parse as an int throws NumberFormatException.
		Date d = new Date((long) intTime * 1000);
		return sdf.format(d);
	}
}
