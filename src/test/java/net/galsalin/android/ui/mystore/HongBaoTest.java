/*
 * Tests the red packet list, which has unused, used and expired tabs and loads more on demand, and
 * the page that draws one packet in a WebView. The seeding adds ten copies of packet 2, a used
 * packet, so the used tab fills more than one page. The empty-member test checks the no-data view.
 * The drawing test checks the URL built from the login key and flag key, the progress and timeout
 * handling, and the broadcast sent when the user leaves with back.
 */
package net.galsalin.android.ui.mystore;

import static net.galsalin.android.ui.mystore.WalletTest.fromWallet;
import static net.galsalin.android.ui.mystore.WalletTest.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import net.galsalin.android.MallTest;
import net.talranor.android.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class HongBaoTest extends MallTest {

	@Test
	public void redPacketsByStateWithLoadMore() throws Exception {
		login("1");
		// Packet 2 plus its ten copies make eleven used packets, named 签到红包 and 签到红包0 to 签到红包9.
		for (int i = 0; i < 10; i++) {
			server.store.seed.getJSONArray("redpackets").put(new JSONObject(server.store.find("redpackets", "packet_id", "2").toString())
					.put("packet_id", String.valueOf(10 + i)).put("packet_name", "签到红包" + i));
		}
		HongBao_List_Activity packets = fromWallet(R.id.wallet_hongbao, HongBao_List_Activity.class);
		ListView list = packets.listView;
		waitFor(() -> packets.adapter != null);
		// The default unused tab holds only one packet for member 1.
		assertEquals(1, packets.adapter.getCount());
		assertEquals("购物红包", rowText(list, 0, R.id.hongbao_name));
		assertEquals("￥15", rowText(list, 0, R.id.hongbao_jine));
		assertEquals("使用时间限：2030-12-31", rowText(list, 0, R.id.hongbao_date));

		packets.usedTab.performClick();
		// The used tab's first page shows ten rows, the original packet first, so the eleventh
		// packet needs load more.
		waitFor(() -> packets.adapter.getCount() == 10 && rowText(list, 0, R.id.hongbao_name).equals("签到红包"));
		packets.footerView.findViewById(R.id.yongjin_jiazai_more).performClick();
		waitFor(() -> packets.adapter.getCount() == 11);
		// Row 10 is the eleventh used packet, the last copy 签到红包9.
		assertEquals("签到红包9", rowText(list, 10, R.id.hongbao_name));
		packets.footerView.findViewById(R.id.yongjin_jiazai_more).performClick();
		// With all eleven shown, another load-more only shows the no-more-data toast.
		assertEquals("暂无更多数据", ShadowToast.getTextOfLatestToast());

		packets.expiredTab.performClick();
		waitFor(() -> packets.adapter.getCount() == 1 && rowText(list, 0, R.id.hongbao_name).equals("新春红包"));
	}

	@Test
	public void aMemberWithoutRedPacketsSeesTheEmptyPage() throws Exception {
		login("2");
		HongBao_List_Activity packets = fromWallet(R.id.wallet_hongbao, HongBao_List_Activity.class);
		waitFor(() -> packets.noDataView.getVisibility() == View.VISIBLE);
		assertFalse(HongBao_List_Activity.progressDialog.isShowing());
	}

	@Test
	public void anOrdersRedPacketIsDrawnOnItsPageAndBackRefreshesTheOrders() throws Exception {
		String key = login("1");
		// The flag_key extra is passed on as packet_flag_key in the loaded URL, next to the
		// member's login key.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HongBao_Activity.class).putExtra("flag_key", "hb1004");
		HongBao_Activity draw = Robolectric.buildActivity(HongBao_Activity.class, intent).setup().get();
		WebView web = draw.webView;
		assertEquals("http://www.mall.example/wap/tmpl/member/packet.html?key=" + key + "&packet_flag_key=hb1004", shadowOf(web).getLastLoadedUrl());
		// Reporting 100% progress dismisses the progress dialog; idleFor(0) runs the main-thread
		// tasks that this posts.
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
		idleFor(0);
		assertFalse(draw.progressDialog.isShowing());

		// A 50 ms timeout, then a page start at 30% progress, makes the timeout fire almost at
		// once and show the network toast.
		draw.timeoutMillis = 50;
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 30);
		shadowOf(web).getWebViewClient().onPageStarted(web, shadowOf(web).getLastLoadedUrl(), null);
		waitFor(() -> "网络状态不太好哦，亲~~".equals(ShadowToast.getTextOfLatestToast()));

		// Back finishes the page and sends the same broadcast action that the login tests expect,
		// and it is the first broadcast of this test.
		draw.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(true, draw.isFinishing());
		assertEquals("www.selrozo.net", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
	}
}
