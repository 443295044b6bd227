package net.galsalin.android.ui.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import net.galsalin.android.MallTest;
import net.galsalin.android.ui.mystore.LoginActivity;
import net.galsalin.android.ui.mystore.OrderListActivity;
import net.talranor.android.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class BuyStep1ActivityTest extends MallTest {
	BuyStep1Activity buy;

	/** Checkout as the cart ("cartFlag", cart ids) or a goods page ("goodsDetailsFlag", goods ids) opens it. */
	private void open(String cartId, String flag) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuyStep1Activity.class);
		intent.putExtra("cart_id", cartId);
		intent.putExtra("cartFlag", flag);
		buy = Robolectric.buildActivity(BuyStep1Activity.class, intent).setup().get();
		waitFor(() -> buy.offpayHash != null || buy.isFinishing() || buy.addressId == null && buy.freightHash != null);
	}

	private String text(int id) {
		return ((TextView) buy.findViewById(id)).getText().toString();
	}

	private String store(int i) {
		return ((TextView) buy.storeCartAdapter.getView(i, null, null)).getText().toString();
	}

	/** Submits and waits for the order list, returning the orders the server made. */
	private JSONArray submit() throws Exception {
		int before = server.store.seed.getJSONArray("orders").length();
		buy.findViewById(R.id.buy_submit).performClick();
		waitFor(() -> buy.isFinishing());
		assertEquals(OrderListActivity.class.getName(), shadowOf(buy).getNextStartedActivity().getComponent().getClassName());
		JSONArray orders = server.store.seed.getJSONArray("orders");
		JSONArray made = new JSONArray();
		for (int i = before; i < orders.length(); i++) {
			made.put(orders.get(i));
		}
		return made;
	}

	@Test
	public void confirmsTheCartLinesByStoreAndMakesTheirOrders() throws Exception {
		login("1");
		open("3|1,1|1", "cartFlag");
		assertEquals("王小明", text(R.id.buy_true_name));
		assertEquals("北京 北京市 东城区", text(R.id.buy_area_info));
		assertEquals("示例旗舰店\n红富士苹果 5斤  ￥39.90 x1\n运费：￥10.00\n小计：￥39.90", store(0));
		assertEquals("数码专营店\n示例手机 X1  ￥1999.00 x1\n运费：￥8.00\n小计：￥1999.00", store(1));
		assertEquals("个人 明细", text(R.id.buy_invoice_text));
		assertEquals("300.00", text(R.id.buy_predeposit));
		assertEquals("2056.90", text(R.id.buy_pay_amount));

		JSONArray made = submit();
		assertEquals(2, made.length());
		JSONObject apples = made.getJSONObject(0);
		assertEquals("示例旗舰店", apples.getString("store_name"));
		assertEquals("10", apples.getString("order_state"));
		assertEquals("49.90", apples.getString("order_amount"));
		assertEquals("在线付款", apples.getString("payment_name"));
		assertEquals("201", apples.getJSONArray("goods").getJSONObject(0).getString("goods_id"));
		assertEquals("12", apples.getJSONArray("goods").getJSONObject(0).getString("rec_id"));
		assertEquals("示例路 1 号", apples.getJSONObject("address").getString("address"));
		assertEquals("个人", apples.getJSONObject("invoice").getString("抬头"));
		assertEquals("下单", apples.getJSONArray("log").getJSONObject(0).getString("log_msg"));
		assertEquals("2007.00", made.getJSONObject(1).getString("order_amount"));
		assertEquals(apples.getString("pay_sn"), made.getJSONObject(1).getString("pay_sn"));
		JSONArray cart = server.store.seed.getJSONArray("cart");
		assertEquals(1, cart.length());
		assertEquals("2", cart.getJSONObject(0).getString("cart_id"));
	}

	@Test
	public void buyNowOrdersTheGoodsOfTheGoodsPageAndLeavesTheCart() throws Exception {
		login("1");
		open("103|3", "goodsDetailsFlag");
		assertEquals("数码专营店\n蓝牙耳机  ￥199.00 x3\n运费：￥0.00\n小计：￥597.00", store(0));
		JSONArray made = submit();
		assertEquals("3", made.getJSONObject(0).getJSONArray("goods").getJSONObject(0).getString("goods_num"));
		assertEquals("597.00", made.getJSONObject(0).getString("order_amount"));
		assertEquals("197", server.store.find("goods", "goods_id", "103").getString("goods_storage"));
		assertEquals(3, server.store.seed.getJSONArray("cart").length());
	}

	@Test
	public void withoutLoginItAsksForOneAndWithoutAnAddressTheServerRefusesTheOrder() throws Exception {
		open("103|1", "goodsDetailsFlag");
		assertTrue(buy.isFinishing());
		assertEquals(LoginActivity.class.getName(), shadowOf(buy).getNextStartedActivity().getComponent().getClassName());
		assertEquals("请登陆", ShadowToast.getTextOfLatestToast());

		login("2");
		open("103|1", "goodsDetailsFlag");
		assertEquals(View.VISIBLE, buy.findViewById(R.id.buy_add_address_layout).getVisibility());
		assertEquals(View.GONE, buy.findViewById(R.id.buy_address_layout).getVisibility());
		buy.findViewById(R.id.buy_submit).performClick();
		waitFor(() -> "请选择收货地址".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(9, server.store.seed.getJSONArray("orders").length());
		buy.findViewById(R.id.buy_add_address_layout).performClick();
		assertEquals(BuyAddressListActivity.class.getName(), shadowOf(buy).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void thePayPasswordIsCheckedByTheServerAndOfflinePayGoesWithTheOrder() throws Exception {
		login("1");
		open("201|1", "goodsDetailsFlag");
		buy.findViewById(R.id.buy_password_check).performClick();
		assertEquals(View.VISIBLE, buy.findViewById(R.id.buy_password_layout).getVisibility());
		buy.findViewById(R.id.buy_password_confirm).performClick();
		assertEquals("支付密码不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) buy.findViewById(R.id.buy_password_edit)).setText("000000");
		buy.findViewById(R.id.buy_password_confirm).performClick();
		waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("(未验证)", text(R.id.buy_password_state));
		buy.findViewById(R.id.buy_submit).performClick();
		assertEquals("支付密码不能为空或还没有验证", ShadowToast.getTextOfLatestToast());

		((EditText) buy.findViewById(R.id.buy_password_edit)).setText("112233");
		buy.findViewById(R.id.buy_password_confirm).performClick();
		waitFor(() -> "验证成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("(通过验证)", text(R.id.buy_password_state));
		buy.findViewById(R.id.radioButtonISOffPay).performClick();
		JSONObject order = submit().getJSONObject(0);
		assertEquals("offline", order.getString("payment_code"));
		assertEquals("货到付款", order.getString("payment_name"));
		assertTrue(server.store.hits.stream().anyMatch(h -> h.contains("buy_step2")));
	}
}
