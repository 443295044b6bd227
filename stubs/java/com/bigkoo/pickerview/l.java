// Stand-in for Android-PickerView (com.bigkoo.pickerview; its old release is on no public registry that
// this build reaches). Its classes keep the short names the app calls them by.
package com.bigkoo.pickerview;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

/** Picks a date (the library's TimePickerView): a date dialog that reports the picked day. */
public class l {
	private final Context context;
	private final Calendar calendar = Calendar.getInstance();
	private boolean cancelable = true;
	private m listener;

	public l(Context context, n type) {
		this.context = context;
	}

	/** setTime. */
	public void a(Date date) {
		calendar.setTime(date);
	}

	/** setCyclic: the date dialog does not wrap round, so there is nothing to set. */
	public void a(boolean cyclic) {
	}

	/** setCancelable. */
	public void b(boolean cancelable) {
		this.cancelable = cancelable;
	}

	/** setOnTimeSelectListener. */
	public void a(m listener) {
		this.listener = listener;
	}

	/** show. */
	public void d() {
		DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int day) {
				calendar.set(year, month, day);
				if (listener != null) {
					listener.onTimeSelect(calendar.getTime());
				}
			}
		}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		dialog.setCancelable(cancelable);
		dialog.show();
	}
}
