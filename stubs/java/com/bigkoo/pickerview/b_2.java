// Stand-in for Android-PickerView (com.bigkoo.pickerview; its old release is on no public registry that
// this build reaches). Its classes keep the short names the app calls them by.
package com.bigkoo.pickerview;

/** Hears the picked positions (the library's OnOptionsSelectListener). */
public interface b_2 {
	void onOptionsSelect(int options1, int option2, int options3);
}
