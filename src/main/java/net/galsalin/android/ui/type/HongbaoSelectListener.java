/*
 * Callback for the packet dialog's result: a used flag, the states map, the id|price text and the
 * total string.
 */
package net.galsalin.android.ui.type;

import java.util.HashMap;

/**
 * 红包选取接口
 * 
 *
 */
public interface HongbaoSelectListener {

	public abstract void  onClick(boolean b, HashMap<String,Boolean> hashMap, String ids, String total);
}
