/*
 * Walks through buying a pre-purchase offer: the count on the goods screen, then the confirm
 * screen with address and invoice pickers and a remark, the order row the test server writes, and
 * the order info screen whose confirmation closes each screen in turn as results are passed back.
 * open supplies the extras the goods detail sends, among them a minimum of 10 and a price of
 * 35.00.
 */
package net.galsalin.android.mifinance.ui.activity;

import static net.galsalin.android.mifinance.Views.next;
import static net.galsalin.android.mifinance.Views.texts;
import static net.galsalin.android.mifinance.Views.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import net.galsalin.android.MallTest;
import net.galsalin.android.ui.type.BuyAddressListActivity;
import net.talranor.android.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PreminingGoodsActivityTest extends MallTest {

	/** Opened as the goods detail's pre-purchase offer opens it. */
	private static PreminingGoodsActivity open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreminingGoodsActivity.class)
				.putExtra("goods_id", "201").putExtra("goods_url", "http://www.shop.example/data/upload/shop/goods/201.png")
				.putExtra("before_buy_price", "35.00").putExtra("before_low_num", "10").putExtra("goods_name", "红富士苹果 5斤");
		return Robolectric.buildActivity(PreminingGoodsActivity.class, intent).setup().get();
	}

	@Test
	public void buysMoreThanTheMinimumToTheAddressAndInvoicePicked() throws Exception {
		login("1");
		PreminingGoodsActivity goods = open();
		assertTrue(texts(goods), texts(goods).contains("红富士苹果 5斤|(起售量10个)|"));
		// The count starts at the minimum; minus, plus, plus, minus walks it 10 → 10 → 11 → 12 →
		// 11, so minus never goes below 10.
		goods.findViewById(R.id.goodsdefrag_jianshao).performClick();
		goods.findViewById(R.id.goodsdefrag_zengjia).performClick();
		goods.findViewById(R.id.goodsdefrag_zengjia).performClick();
		goods.findViewById(R.id.goodsdefrag_jianshao).performClick();
		// 11 × 35.00 = 385.0.
		assertTrue(texts(goods), texts(goods).contains("共|11|件，合计：¥|385.0|"));
		goods.findViewById(R.id.btn_tihuo).performClick();
		PreminingGoodsConfirmActivity confirm = next(goods, PreminingGoodsConfirmActivity.class);
		// The confirm screen first shows the member's default address.
		waitFor(() -> texts(confirm).contains("王小明|13800000001|北京 北京市 东城区示例路 1 号|示例旗舰店|红富士苹果 5斤|¥385.00|x11|"));

		// This row opens the address list.
		confirm.findViewById(R.id.re_contact_kf).performClick();
		BuyAddressListActivity addresses = next(confirm, BuyAddressListActivity.class);
		ListView list = (ListView) addresses.findViewById(R.id.buyAddressListView);
		waitFor(() -> list.getCount() == 2);
		// Picking position 1 takes the second address, which the order later stores as address_id
		// 2.
		shadowOf(list).performItemClick(1);
		waitFor(() -> texts(confirm).contains("上海 上海市 黄浦区样例街 88 号"));
		confirm.findViewById(R.id.re_contact_kf_).performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		waitFor(() -> withText(picker.getWindow().getDecorView(), "个人 明细") != null);
		// The invoice list is found as the parent of the row text, so that text must sit directly
		// in the ListView.
		shadowOf((ListView) withText(picker.getWindow().getDecorView(), "个人 明细").getParent()).performItemClick(1);
		withText(picker.getWindow().getDecorView(), "确定").performClick();
		((EditText) confirm.findViewById(R.id.edi_remark)).setText("周末送货");
		confirm.findViewById(R.id.layout3_laijimai_layout).performClick();
		waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
		JSONArray orders = server.store.seed.getJSONArray("yucai_orders");
		// The new order is the last row of the seed.
		JSONObject order = orders.getJSONObject(orders.length() - 1);
		// The order keeps the count, the amount with two decimals, the picked address and invoice,
		// the remark and state 10.
		assertEquals("201|11|385.00|2|1|周末送货|10", order.getString("goods_id") + "|" + order.getString("goods_num") + "|"
				+ order.getString("order_amount") + "|" + order.getString("address_id") + "|" + order.getString("invoice_id") + "|"
				+ order.getString("pay_message") + "|" + order.getString("order_state"));

		GoodsOrderInfoActivity info = next(confirm, GoodsOrderInfoActivity.class);
		assertTrue(texts(info), texts(info).contains("红富士苹果 5斤|¥385.00|x11|"));
		info.findViewById(R.id.btn_tihuo).performClick();
		withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
		assertTrue(info.isFinishing());
		// Results are passed back by hand, info to confirm and confirm to goods, since the screens
		// are built separately; each one that receives the result finishes.
		Intent result = shadowOf(info).getResultIntent();
		shadowOf(confirm).receiveResult(info.getIntent(), shadowOf(info).getResultCode(), result);
		assertTrue(confirm.isFinishing());
		shadowOf(goods).receiveResult(confirm.getIntent(), shadowOf(confirm).getResultCode(),
				shadowOf(confirm).getResultIntent());
		assertTrue(goods.isFinishing());
	}

	@Test
	public void withoutALoginTheOrderIsRefused() throws Exception {
		// Without a login the confirm screen still opens; only its load is refused with a toast.
		PreminingGoodsActivity goods = open();
		goods.findViewById(R.id.btn_tihuo).performClick();
		next(goods, PreminingGoodsConfirmActivity.class);
		waitFor(() -> "请登录".equals(ShadowToast.getTextOfLatestToast()));
	}
	}
