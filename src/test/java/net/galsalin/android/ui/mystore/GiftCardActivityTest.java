/*
 * Tests the gift card list opened from the wallet. For member 1 the test seeds ten more cards so
 * the list needs a second page, checks the first row's number, balance and expiry, loads more, and
 * checks that the bind button opens RechargeActivity with fromwhere=bind. For member 2, who has no
 * cards, the empty view and the add button are shown, and the add handler opens the same binding
 * page.
 */
package net.galsalin.android.ui.mystore;

import static net.galsalin.android.ui.mystore.WalletTest.childText;
import static net.galsalin.android.ui.mystore.WalletTest.fromWallet;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import net.galsalin.android.MallTest;
import net.talranor.android.R;

import org.json.JSONObject;
import org.junit.Test;

public class GiftCardActivityTest extends MallTest {

	@Test
	public void listsTheMembersCardsPageByPageAndItsButtonOpensTheBinding() throws Exception {
		login("1");
		// Each copy of card 1 is made by a toString round trip, so it is a separate object. The
		// copies get ids 10 to 19 and numbers GC20000 to GC20009, giving member 1 eleven cards.
		for (int i = 0; i < 10; i++) {
			server.store.seed.getJSONArray("giftcards").put(new JSONObject(server.store.find("giftcards", "g_card_id", "1").toString())
					.put("g_card_id", String.valueOf(10 + i)).put("g_card_sn", "GC2000" + i));
		}
		GiftCardActivity cards = fromWallet(R.id.wallet_giftcard, GiftCardActivity.class);
		waitFor(() -> !GiftCardActivity.progressDialog.isShowing());
		// The first page shows eleven children: ten cards plus the more view. After loading more
		// there are still eleven children but the more view is detached, so all eleven are cards.
		assertEquals(11, cards.cardList.getChildCount());
		assertEquals("卡号：GC100001", childText(cards.cardList, 0, R.id.gift_card_kahao));
		assertEquals("余额：100.00 元", childText(cards.cardList, 0, R.id.gift_card_jine));
		assertEquals("2030-12-31 到期", childText(cards.cardList, 0, R.id.gift_card_shijianzhi));
		cards.moreView.findViewById(R.id.yongjin_jiazai_more).performClick();
		waitFor(() -> cards.cardList.getChildCount() == 11 && cards.moreView.getParent() == null);
		// Child 10 is the eleventh card, the last seeded copy GC20009.
		assertEquals("卡号：GC20009", childText(cards.cardList, 10, R.id.gift_card_kahao));

		cards.findViewById(R.id.bindgiftcard).performClick();
		Intent bind = shadowOf(cards).getNextStartedActivity();
		assertEquals(RechargeActivity.class.getName(), bind.getComponent().getClassName());
		assertEquals("bind", bind.getStringExtra("fromwhere"));
		assertOverTls("op=gift_card_list");
	}

	@Test
	public void aMemberWithoutCardsIsOfferedToAddOne() throws Exception {
		login("2");
		GiftCardActivity cards = fromWallet(R.id.wallet_giftcard, GiftCardActivity.class);
		waitFor(() -> cards.noDataView.getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, cards.findViewById(R.id.giftcardaddnew).getVisibility());
		// The click handler is called directly with a null view, so it must not rely on its
		// argument.
		cards.addNewCard(null);
		assertEquals("bind", shadowOf(cards).getNextStartedActivity().getStringExtra("fromwhere"));
	}
}
