/*
 * Drives the gift-card picker screen from an Intent carrying the card list as JSON, a balance and
 * the dialog type. Ticking rows adds their balances to the shown total. The server checks the pay
 * password before the cards can be used. On success the screen finishes with result code 1 and an
 * Intent holding the chosen cards and the total.
 */
package net.galsalin.android.ui.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import net.galsalin.android.MallTest;
import net.talranor.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The gift-card picker screen that nothing starts (an alternate of GiftCardDialog), by the Intent its helpers read. */
public class DialogActivityTest extends MallTest {

	@Test
	public void picksGiftCardsBehindThePayPassword() throws Exception {
		login("1");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialogActivity.class);
		intent.putExtra("showtype", "1");
		intent.putExtra("dialog_type", "礼品卡");
		intent.putExtra("yue", "300.0");
		// Each card has g_id, g_card_sn, its balance g_card_predeposit and g_end_time, and the
		// rows follow this order.
		intent.putExtra("gift_card_list", "[{\"g_id\":\"1\",\"g_card_sn\":\"GC0001\",\"g_card_predeposit\":\"100.10\",\"g_end_time\":\"2145888000\"},"
				+ "{\"g_id\":\"2\",\"g_card_sn\":\"GC0002\",\"g_card_predeposit\":\"50.30\",\"g_end_time\":\"2145888000\"}]");
		DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class, intent).setup().get();
		ListView list = dialog.findViewById(R.id.list_dialog_listview);
		// populateItems builds the child rows so they can be read and clicked.
		shadowOf(list).populateItems();
		assertEquals("GC0002", ((TextView) list.getChildAt(1).findViewById(R.id.dialog_card_name)).getText().toString());
		list.performItemClick(list.getChildAt(0), 0, 0);
		list.performItemClick(list.getChildAt(1), 1, 1);
		// With both cards ticked, 100.10 + 50.30 = 149.60, shown with two decimals.
		assertEquals("149.60", ((TextView) dialog.findViewById(R.id.dialogactivty_price)).getText().toString());
		// a row drawn again keeps its card checked
		assertTrue(((CheckBox) list.getAdapter().getView(0, list.getChildAt(1), list).findViewById(R.id.dialog_checkbox)).isChecked());

		((EditText) dialog.findViewById(R.id.dialog_zhifuedit)).setText("000000");
		dialog.findViewById(R.id.querenshiyong).performClick();
		// A wrong password keeps the screen open. The server's answer arrives later, so the test
		// polls for the toast.
		waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
		((EditText) dialog.findViewById(R.id.dialog_zhifuedit)).setText("112233");
		dialog.findViewById(R.id.querenshiyong).performClick();
		waitFor(dialog::isFinishing);
		assertEquals(1, shadowOf(dialog).getResultCode());
		Intent result = shadowOf(dialog).getResultIntent();
		// value joins each chosen card as g_id|g_card_sn|balance followed by a comma, in list
		// order, so it ends with a trailing comma.
		assertEquals("1|GC0001|100.10,2|GC0002|50.30,", result.getStringExtra("value"));
		assertEquals("149.60", result.getStringExtra("showmoney"));
	}
}
