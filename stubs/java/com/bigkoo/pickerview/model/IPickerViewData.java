// Stand-in for Android-PickerView (com.bigkoo.pickerview; its old release is on no public registry that
// this build reaches).
package com.bigkoo.pickerview.model;

/** An item that gives the picker its own text. */
public interface IPickerViewData {
	String getPickerViewText();
}
