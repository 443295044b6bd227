/*
 * Covers the message centre and its private and system message lists against the in-process
 * server, including login gates, paging, refresh and the retry page after a network failure.
 * openEntry builds the centre and returns the intent one entry starts, which the list tests pass
 * on when building the list activity. addMessages appends to the server's seeded messages before a
 * screen loads, and waitForList polls a list layout until it reaches the expected child count.
 */
package net.galsalin.android.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import mallserver.MallServer;

import net.galsalin.android.MallTest;
import net.talranor.android.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MsgActivityTest extends MallTest {

	/** The message centre as the home screens' message icon opens it, then one of its entries tapped. */
	private Intent openEntry(int entry) {
		// Returns null when the tapped entry starts nothing, as when the private messages entry is
		// tapped without a login.
		MsgActivity centre = Robolectric.buildActivity(MsgActivity.class).setup().get();
		centre.findViewById(entry).performClick();
		return shadowOf(centre).getNextStartedActivity();
	}

	/** Messages to member 1, from the member given (0: the mall), after the seeded ones. */
	private void addMessages(int count, String from) throws Exception {
		JSONArray messages = server.store.seed.getJSONArray("messages");
		for (int i = 0; i < count; i++) {
			// Ids run from 100 up; each message gets its own sender name, title and body numbered
			// by i.
			messages.put(new JSONObject().put("message_id", "10" + i).put("from_member_id", from).put("from_member_name", "seller" + i)
					.put("to_member_id", "1").put("message_title", "通知" + i).put("message_body", "消息" + i).put("message_time", "2016-04-0" + (i + 1)));
		}
	}

	private static LinearLayout waitForList(Activity activity, int listId, int children) throws Exception {
		// The list is looked up again inside each poll, so the wait holds even if the layout is
		// replaced.
		waitFor(() -> ((LinearLayout) activity.findViewById(listId)).getChildCount() == children);
		return activity.findViewById(listId);
	}

	private static String title(LinearLayout list, int row) {
		return ((TextView) list.getChildAt(row).findViewById(R.id.msg_title)).getText().toString();
	}

	@Test
	public void privateMessagesNeedALoginThenPageByTenAndRefresh() throws Exception {
		assertNull(openEntry(R.id.msg_my_layout));
		assertEquals("您还没有登录!", ShadowToast.getTextOfLatestToast());

		login("1");
		addMessages(10, "2");
		Intent intent = openEntry(R.id.msg_my_layout);
		MyMsgActivity activity = Robolectric.buildActivity(MyMsgActivity.class, intent).setup().get();
		// Ten added messages plus the seeded one fill a first page of 10 rows, and the load-more
		// view takes the eleventh child.
		LinearLayout list = waitForList(activity, R.id.mymsg_list, 11);
		// The newest message is listed first, so the last one added, seller9, leads.
		assertEquals("seller9", title(list, 0));
		assertEquals(activity.loadMoreView, list.getChildAt(10));

		activity.loadMoreText.performClick();
		idleFor(1000);
		// Load more asks the server for page 2, which holds the seeded message; the list again
		// ends with 11 children.
		waitFor(() -> server.store.hits.stream().anyMatch(h -> h.contains("private_msg") && h.contains("curpage=2")));
		waitForList(activity, R.id.mymsg_list, 11);
		assertEquals("zhangsan", title(list, 10));

		// A refresh returns to page 1, with the newest message first and the load-more view back
		// at the end.
		new RefreshListener2(activity).onRefresh();
		waitForList(activity, R.id.mymsg_list, 11);
		assertEquals("seller9", title(list, 0));
		assertEquals(activity.loadMoreView, list.getChildAt(10));
		assertOverTls("op=private_msg");
	}

	@Test
	public void systemMessagesShowTheMallsMessagesOrTheServersError() throws Exception {
		ShopMsgActivity activity = Robolectric.buildActivity(ShopMsgActivity.class, openEntry(R.id.msg_shop_layout)).setup().get();
		// Without a login the system list shows a toast and no rows.
		waitFor(() -> "请登录".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, ((LinearLayout) activity.findViewById(R.id.shopmsg_list)).getChildCount());

		login("1");
		// Messages from member 0 count as the mall's own, so both appear, newest first, above the
		// seeded system message.
		addMessages(2, "0");
		activity = Robolectric.buildActivity(ShopMsgActivity.class, openEntry(R.id.msg_shop_layout)).setup().get();
		LinearLayout list = waitForList(activity, R.id.shopmsg_list, 3);
		assertEquals("通知1", title(list, 0));
		assertEquals("订单提醒", title(list, 2));
		assertOverTls("op=system_msg");
	}

	@Test
	public void aPrivateMessageThatNamesAnErrorIsShown() throws Exception {
		login("1");
		server.store.seed.getJSONArray("messages").put(new JSONObject().put("message_id", "100").put("from_member_id", "2")
				.put("from_member_name", "seller").put("to_member_id", "1").put("message_title", "通知")
				.put("message_body", "上次的支付error已修复").put("message_time", "2016-04-01"));
		MyMsgActivity activity = Robolectric.buildActivity(MyMsgActivity.class).setup().get();
		// A body containing the word error is still shown as a normal row beside the seeded one.
		LinearLayout list = waitForList(activity, R.id.mymsg_list, 2);
		assertEquals("seller", title(list, 0));
	}

	@Test
	public void withTheServerDownTheErrorPageRetries() throws Exception {
		login("1");
		// Stopping the server makes the list load fail, which shows the connection error view and
		// a toast.
		server.stop();
		MyMsgActivity activity = Robolectric.buildActivity(MyMsgActivity.class).setup().get();
		waitFor(() -> activity.findViewById(R.id.connectederror) != null);
		assertEquals("网络不是很好喔 ~", ShadowToast.getTextOfLatestToast());

		// A restarted server needs a fresh login before the error view's tap retries the load and
		// shows the seeded message.
		server = MallServer.start(80);
		login("1");
		activity.findViewById(R.id.connectederror).performClick();
		assertEquals("zhangsan", title(waitForList(activity, R.id.mymsg_list, 1), 0));
	}
}
