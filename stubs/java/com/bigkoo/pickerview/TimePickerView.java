// Stand-in for Android-PickerView (com.bigkoo.pickerview; its old release is on no public registry that
// this build reaches).
package com.bigkoo.pickerview;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

/** Picks a date: a date dialog that reports the picked day. */
public class TimePickerView {
	private final Context context;
	private final Calendar calendar = Calendar.getInstance();
	private boolean cancelable = true;
	private OnTimeSelectListener listener;

	public TimePickerView(Context context, Type type) {
		this.context = context;
	}

	public void setTime(Date date) {
		calendar.setTime(date);
	}

	/** The date dialog does not wrap round, so there is nothing to set. */
	public void setCyclic(boolean cyclic) {
	}

	public void setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
	}

	public void setOnTimeSelectListener(OnTimeSelectListener listener) {
		this.listener = listener;
	}

	public void show() {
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

	/** What the picker picks. */
	public enum Type {
		YEAR_MONTH_DAY
	}

	/** Hears the picked date. */
	public interface OnTimeSelectListener {
		void onTimeSelect(Date date);
	}
}
