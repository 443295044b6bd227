// Stand-in for Android-PickerView (com.bigkoo.pickerview; its old release is on no public registry that
// this build reaches). Its classes keep the short names the app calls them by.
package com.bigkoo.pickerview;

import java.util.Date;

/** Hears the picked date (the library's OnTimeSelectListener). */
public interface m {
	void onTimeSelect(Date date);
}
