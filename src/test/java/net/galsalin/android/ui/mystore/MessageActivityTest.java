/*
 * Tests the inbox, system and sent message pages, each started directly by Intent for the member
 * who is logged in. row builds a row through the adapter and reads one TextView, so the tests
 * check the data as the adapter binds it. The inbox test adds a second message to member 1 and
 * checks both rows, then checks the buttons that open the other two boxes. Member 2 has no system
 * messages, so that page hides its list and shows the no-data view.
 */
package net.galsalin.android.ui.mystore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import net.galsalin.android.MallTest;
import net.talranor.android.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

/** 站内信: nothing in the program opens MessageActivity, so it starts by Intent. */
public class MessageActivityTest extends MallTest {

	/**
	 * Passing a null convertView makes the adapter inflate and bind a fresh row, so the result
	 * does not depend on what the ListView has laid out.
	 */
	private static String row(ListView list, int position, int id) {
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listsTheMessagesOtherMembersSentAndOpensTheOtherBoxes() throws Exception {
		login("1");
		// Member 1 already has one message in the seed; this one from member 2 makes two, and it
		// must show as row 1.
		server.store.seed.getJSONArray("messages").put(new JSONObject().put("message_id", "9").put("from_member_id", "2")
				.put("from_member_name", "zhangsan").put("to_member_id", "1").put("message_title", "再问")
				.put("message_body", "什么时候发货？").put("message_time", "2016-03-03 08:00:00"));
		MessageActivity page = Robolectric.buildActivity(MessageActivity.class).setup().get();
		ListView list = page.findViewById(R.id.msglist);
		waitFor(() -> list.getAdapter() != null);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("请问耳机还有货吗？", row(list, 0, R.id.message_body));
		assertEquals("zhangsan", row(list, 1, R.id.from_member_name));
		assertEquals("2016-03-03 08:00:00", row(list, 1, R.id.message_time));
		// The no-data view stays hidden when the inbox has messages.
		assertEquals(View.GONE, page.findViewById(R.id.msg_no_data_return).getVisibility());

		page.findViewById(R.id.sys_msg).performClick();
		assertEquals(SystemMessage.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		page.findViewById(R.id.send_msg).performClick();
		assertEquals(MessageSendedList.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		assertOverTls("act=member_msg&key=");
	}

	@Test
	public void theSystemAndSentBoxesShowTheirOwnMessagesOrNone() throws Exception {
		login("1");
		SystemMessage system = Robolectric.buildActivity(SystemMessage.class).setup().get();
		ListView list = system.findViewById(R.id.msglist);
		waitFor(() -> list.getAdapter() != null);
		assertEquals("您的订单已发货，请注意查收。", row(list, 0, R.id.message_body));
		MessageSendedList sent = Robolectric.buildActivity(MessageSendedList.class).setup().get();
		ListView sentList = sent.findViewById(R.id.msglist);
		waitFor(() -> sentList.getAdapter() != null);
		assertEquals("有货，欢迎下单。", row(sentList, 0, R.id.message_body));

		// Logging in again within the same test switches the app's key to member 2, whose system
		// box is empty.
		login("2");
		SystemMessage none = Robolectric.buildActivity(SystemMessage.class).setup().get();
		waitFor(() -> none.findViewById(R.id.msglist).getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, none.findViewById(R.id.msg_no_data_return).getVisibility());
	}
}
