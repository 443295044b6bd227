// Stand-in for Android-PickerView (com.bigkoo.pickerview; its old release is on no public registry that
// this build reaches). Its classes keep the short names the app calls them by.
package com.bigkoo.pickerview.model;

/** An item that gives the picker its own text. */
public interface IPickerViewData {
	String getPickerViewText();
}
