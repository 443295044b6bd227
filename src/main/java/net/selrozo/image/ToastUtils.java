/*
 * Shows short or long toasts from a string resource or from text. Every overload is guarded by the
 * static enabled flag.
 */
package net.selrozo.image;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    /**
     * Setting this to false suppresses every toast shown through this class, process-wide, because
     * it is static.
     */
    public static boolean enabled = true;

    public static void showToast(Context context, int res) {
        if (enabled) {
            Toast.makeText(context, res, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(Context context, CharSequence text) {
        if (enabled) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showLongToast(Context context, int res) {
        if (enabled) {
            Toast.makeText(context, res, Toast.LENGTH_LONG).show();
        }
    }

    public static void showLongToast(Context context, CharSequence text) {
        if (enabled) {
            Toast.makeText(context, text, Toast.LENGTH_LONG).show();
        }
    }

}
