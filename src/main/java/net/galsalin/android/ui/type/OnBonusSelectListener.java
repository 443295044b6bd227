/*
 * Callback for the bonus dialog's outcome. The shown callers pass (true, tag, bonus_id, price) or
 * (false, "", "", "0.00").
 */
package net.galsalin.android.ui.type;

public interface OnBonusSelectListener {
	
    public void onClick(boolean flag, String s, String s1,String s2);
}
