// Stand-in for Android-PickerView (com.bigkoo.pickerview; its old release is on no public registry that
// this build reaches). Its classes keep the short names the app calls them by.
package com.bigkoo.pickerview;

import android.content.Context;

/** An options picker of texts. */
public class a_2 extends OptionsPickerView<String> {
	public a_2(Context context) {
		super(context);
	}
}
