package net.galsalin.android.ui.mystore;

import android.content.Context;
import android.text.method.ReplacementTransformationMethod;

/** Shows what is typed into the captcha and gift-card fields in capitals (the text itself stays as typed). */
class ValidateInputTransformation extends ReplacementTransformationMethod {
	private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
	private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

	ValidateInputTransformation(Context context) {
	}

	@Override
	protected char[] getOriginal() {
		return LOWER;
	}

	@Override
	protected char[] getReplacement() {
		return UPPER;
	}
}
