/*
 * Hands back the gift card choice: true plus the summed total on confirm, false plus "0.00" on
 * decline.
 */
package net.galsalin.android.ui.type;

import java.util.HashMap;

/**
 * 选择抵用券，点确定后的回调
 */
public interface GiftCardCallback {
    public void onClick(boolean withoutFlag, HashMap<String, Boolean> checkedMap, String selectedInfo, String totalValue);

}
