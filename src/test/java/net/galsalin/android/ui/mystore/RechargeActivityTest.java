package net.galsalin.android.ui.mystore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import net.galsalin.android.MallTest;
import net.talranor.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class RechargeActivityTest extends MallTest {

	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	@Test
	public void topsUpAPhoneAndOffersThePayment() throws Exception {
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> e.printStackTrace());
		login("1");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class).putExtra("fromwhere", "chongzhi");
		RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class, intent).setup().get();
		((EditText) recharge.findViewById(R.id.chongzhiphone)).setText("13900000005");
		recharge.findViewById(R.id.wushiyuan).performClick();
		recharge.findViewById(R.id.lijichongzhi).performClick();
		RechargeDetails details = next(recharge, RechargeDetails.class);
		waitFor(() -> ((TextView) details.findViewById(R.id.rechargeadree)).getText().length() > 0);
		assertEquals("归属地： 上海中国移动", ((TextView) details.findViewById(R.id.rechargeadree)).getText().toString());
		((CheckBox) details.findViewById(R.id.checkboxpay)).setChecked(true);
		details.findViewById(R.id.querenfukuan).performClick();
		waitFor(() -> shadowOf(details).peekNextStartedActivity() != null);
		PayMentWebAcivity pay = next(details, PayMentWebAcivity.class);
		waitFor(() -> pay.resultMap != null);
		pay.findViewById(R.id.rl_yinlian).performClick();
		System.out.println(server.store.hits);
	}
}
