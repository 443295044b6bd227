/*
 * One action-sheet entry as recorded by addItem: its text, an optional color where null means
 * blue, the callback run on click, and the owning sheet.
 */
package net.galsalin.android.ui.custom.dialog;

/**
 * ActionSheet项
 */
public class ActionSheetItem{
	final ActionSheetDialog sheet;
	String text;
	TextColor color;
	ActionSheetItemCallback callback;
	
	public ActionSheetItem(ActionSheetDialog sheet,String text,
			TextColor color,ActionSheetItemCallback callback){
		this.sheet = sheet;
		this.text = text;
		this.color = color;
		this.callback = callback;
	}
}
