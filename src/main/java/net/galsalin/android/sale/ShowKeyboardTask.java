/*
 * Opens the soft keyboard for the given EditText when the timer fires. It looks up
 * InputMethodManager through the field's context and calls showSoftInput with no flags.
 */
package net.galsalin.android.sale;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.TimerTask;

	class ShowKeyboardTask extends TimerTask {

		final Sale_SendProductStep2_Activity activity;
		/**
		 * The activity reference is stored but run uses only the input field.
		 */
		final EditText input;

		public ShowKeyboardTask(Sale_SendProductStep2_Activity activity, EditText editText) {
			super();
			this.activity = activity;
			input = editText;
		}

		@Override
		public void run() {
			// show the keyboard automatic
			InputMethodManager inputManager = (InputMethodManager) input
					.getContext().getSystemService(
							Context.INPUT_METHOD_SERVICE);
			inputManager.showSoftInput(input, 0);
		}
	}
