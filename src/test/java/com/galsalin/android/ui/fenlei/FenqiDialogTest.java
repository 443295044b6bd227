/*
 * Checks the instalment dialog's pricing and its callback for an amount of 1000 at a rate of
 * 0.006. The seek bar position selects the term, and the labels show the period count, the monthly
 * payment and the total with its fee. Confirming closes the dialog and passes the term and monthly
 * payment back as strings.
 */
package com.galsalin.android.ui.fenlei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.talranor.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The instalment period dialog, built as the checkout's instalment radio builds it: the amount and the monthly fee rate. */
@RunWith(RobolectricTestRunner.class)
public class FenqiDialogTest {

	private static String text(FenqiDialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void pricesTheChosenTermAndHandsItBack() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FenqiDialog dialog = new FenqiDialog(activity, 1000, 0.006);
		List<String> chosen = new ArrayList<>();
		dialog.setListener((periods, monthly) -> {
			chosen.add(periods);
			chosen.add(monthly);
		});
		dialog.show();
		assertEquals("¥1000.0(含0.00元服务费)", text(dialog, R.id.tv_Total));

		((SeekBar) dialog.findViewById(R.id.seekbarFenqi)).setProgress(2);
		// Progress 2 is 3 periods: the fee is 1000 × 0.006 × 3 = 18, the monthly payment is (1000
		// + 18) / 3 = 339.33, and the total is shown as 3 × 339.33 = 1017.99.
		assertEquals("3", text(dialog, R.id.tv_Num));
		assertEquals("339.33", text(dialog, R.id.tv_monthyFee));
		assertEquals("¥1017.99(含18.0元服务费)", text(dialog, R.id.tv_Total));
		((SeekBar) dialog.findViewById(R.id.seekbarFenqi)).setProgress(0);
		// A single period shows the bare amount, with no fee added.
		assertEquals("1000.0", text(dialog, R.id.tv_monthyFee));
		((SeekBar) dialog.findViewById(R.id.seekbarFenqi)).setProgress(5);

		dialog.findViewById(R.id.btn_sure).performClick();
		assertFalse(dialog.isShowing());
		// Progress 5 is 6 periods: (1000 + 36) / 6 = 172.666…, handed back as 172.67.
		assertEquals("6", chosen.get(0));
		assertEquals("172.67", chosen.get(1));
	}
}
