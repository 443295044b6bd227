// Stand-in for Android-PickerView (com.bigkoo.pickerview; its old release is on no public registry that
// this build reaches). Its classes keep the short names the app calls them by.
package com.bigkoo.pickerview;

/** What a time picker picks (the library's TimePickerView.Type). */
public enum n {
	YEAR_MONTH_DAY
}
