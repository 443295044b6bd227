/*
 * Checks the coupon screen opened from the wallet and the voucher and rice-coupon screens opened
 * directly by intent, each switched between its state tabs. Ten copies of voucher 1 make the
 * unused coupons span two pages, and the more footer is pressed until the server has nothing left.
 * Some tests then move a voucher to member 2 or mark a bonus used, to reach each screen's empty
 * state.
 */
package net.galsalin.android.ui.mystore;

import static net.galsalin.android.ui.mystore.WalletTest.childText;
import static net.galsalin.android.ui.mystore.WalletTest.fromWallet;
import static net.galsalin.android.ui.mystore.WalletTest.rowText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import net.galsalin.android.MallTest;
import net.talranor.android.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Coupons (from the wallet), vouchers and 米券 (not started by any screen: opened by Intent). */
public class CouponsTest extends MallTest {

	@Test
	public void couponsByStateWithLoadMoreAndTheStoreLink() throws Exception {
		login("1");
		for (int i = 0; i < 10; i++) {
			// Each copy keeps voucher 1's store, owner and state and only changes its id.
			server.store.seed.getJSONArray("vouchers").put(new JSONObject(server.store.find("vouchers", "voucher_id", "1").toString())
					.put("voucher_id", String.valueOf(10 + i)));
		}
		Coupons_Activity coupons = fromWallet(R.id.wallet_coupons, Coupons_Activity.class);
		ListView list = coupons.couponListView;
		waitFor(() -> list.getAdapter() != null);
		// The first page holds ten rows, so the eleventh unused voucher needs a press on the
		// footer.
		assertEquals(10, coupons.couponAdapter.getCount());
		assertEquals("数码专营店满1000减50", rowText(list, 0, R.id.voucher_title));
		assertEquals("订单满1000可用(不含运费)", rowText(list, 0, R.id.voucher_active_date));
		coupons.footerView.findViewById(R.id.yongjin_jiazai_more).performClick();
		waitFor(() -> coupons.couponAdapter.getCount() == 11);
		coupons.footerView.findViewById(R.id.yongjin_jiazai_more).performClick();
		// A second press finds no further page and only shows the no-more-data toast.
		assertEquals("暂无更多数据", ShadowToast.getTextOfLatestToast());

		// The row's store button starts the store screen with the voucher's store id, name and
		// store page address.
		list.getAdapter().getView(0, null, list).findViewById(R.id.voucher_button).performClick();
		Intent store = shadowOf(coupons).getNextStartedActivity();
		assertEquals("2", store.getStringExtra("store_id"));
		assertEquals("数码专营店", store.getStringExtra("name"));
		assertEquals("http://www.store.example/wap/tmpl/store.html?store_id=2", store.getStringExtra("dianpu_url"));

		coupons.usedTab.performClick();
		waitFor(() -> coupons.couponAdapter.getCount() == 1 && rowText(list, 0, R.id.voucher_title).equals("示例旗舰店满100减10"));
		// Rows on the used tab hide the store button.
		assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.voucher_button).getVisibility());
		coupons.expiredTab.performClick();
		waitFor(() -> rowText(list, 0, R.id.voucher_title).equals("示例旗舰店满50减5"));
	}

	@Test
	public void aMemberWithoutCouponsSeesTheEmptyPageAndTheListComesBack() throws Exception {
		login("1");
		// Moving voucher 2 to member 2 leaves member 1's used tab empty.
		server.store.find("vouchers", "voucher_id", "2").put("member_id", "2");
		Coupons_Activity coupons = fromWallet(R.id.wallet_coupons, Coupons_Activity.class);
		waitFor(() -> coupons.couponAdapter != null);
		coupons.usedTab.performClick();
		// An empty tab shows the no-data page and hides the scroll view holding the list.
		waitFor(() -> coupons.findViewById(R.id.coupons_no_data_return).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, coupons.findViewById(R.id.coupons_scroll_view).getVisibility());
		coupons.unusedTab.performClick();
		// Going back to the unused tab brings the list back and hides the no-data page again.
		waitFor(() -> coupons.findViewById(R.id.coupons_no_data_return).getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, coupons.findViewById(R.id.coupons_scroll_view).getVisibility());
	}

	@Test
	public void vouchersByState() throws Exception {
		login("1");
		VoucherActivity vouchers = Robolectric.buildActivity(VoucherActivity.class, new Intent(RuntimeEnvironment.getApplication(), VoucherActivity.class)).setup().get();
		ViewGroup rows = vouchers.listLayout;
		// Only one voucher is in the first state, so a single row is expected.
		waitFor(() -> rows.getChildCount() == 1);
		assertEquals("数码专营店满1000减50", childText(rows, 0, R.id.voucher_title));
		assertEquals("领取时间：2024-06-01 10:00:00", childText(rows, 0, R.id.lingqu_shijian));
		vouchers.lockedText.performClick();
		waitFor(() -> rows.getChildCount() == 1 && childText(rows, 0, R.id.voucher_title).equals("示例旗舰店满50减5"));

		// Moving voucher 2 to member 2 empties the used tab on this screen as well.
		server.store.find("vouchers", "voucher_id", "2").put("member_id", "2");
		vouchers.usedText.performClick();
		waitFor(() -> vouchers.noDataView.getVisibility() == View.VISIBLE);
		// loadingDialog is a static field, so it is read from the class, and it must be closed
		// once the empty page shows.
		assertEquals(false, VoucherActivity.loadingDialog.isShowing());
	}

	@Test
	public void riceCouponsByState() throws Exception {
		login("1");
		BonusActivity bonus = Robolectric.buildActivity(BonusActivity.class, new Intent(RuntimeEnvironment.getApplication(), BonusActivity.class)).setup().get();
		ViewGroup rows = bonus.listLayout;
		// The closed loading dialog is the sign the first tab's rows are in, so they are counted
		// only after it.
		waitFor(() -> !BonusActivity.loadingDialog.isShowing());
		assertEquals(1, rows.getChildCount());
		assertEquals("新人米券", childText(rows, 0, R.id.bonus_type_name));
		assertEquals("订单满 99 元使用", childText(rows, 0, R.id.bonus_min_goods_amount));
		bonus.isUseTab.performClick();
		waitFor(() -> rows.getChildCount() == 1 && childText(rows, 0, R.id.bonus_type_name).equals("夏日米券"));
		bonus.isOutTab.performClick();
		waitFor(() -> rows.getChildCount() == 1 && childText(rows, 0, R.id.bonus_type_name).equals("春节米券"));

		// Marking bonus 1 used leaves the not-used tab empty, so returning to it shows the no-data
		// view.
		server.store.find("bonus", "bonus_id", "1").put("used", "1");
		bonus.noUseTab.performClick();
		waitFor(() -> bonus.noDataView.getVisibility() == View.VISIBLE);
	}
}
