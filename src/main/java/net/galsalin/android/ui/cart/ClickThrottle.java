/*
 * Treats a click as too fast when under 800 ms after the last accepted one; static state makes the
 * window shared by all callers.
 */
package net.galsalin.android.ui.cart;

public class ClickThrottle {

	private static long lastClickTime;
	public synchronized static boolean isFastClick() {   
        long time = System.currentTimeMillis();     
        //防止点击过快
        if ( time - lastClickTime < 800) {
        	return true;
        } else {
        	lastClickTime = time;
        	return false;
        }
    }    
}
