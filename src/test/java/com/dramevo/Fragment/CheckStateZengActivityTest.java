/*
 * Robolectric tests of CheckStateZengActivity, which reads the VAT qualification state from the
 * int extra value_state, and of UploadeZengActivity, the data view it opens. They follow the
 * enterprise page's rules. States 3 and 1 toast a refusal on re-upload, and state 2 starts
 * ValueAddedActivity for a result. The data view fills taxpayer, bank and address fields for
 * member 2 and links two photos.
 */
package com.dramevo.Fragment;

import static com.dramevo.Fragment.EnterpriseCertificationActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import net.galsalin.android.MallTest;
import net.talranor.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** The VAT application's status page and its data view. */
public class CheckStateZengActivityTest extends MallTest {

	private static CheckStateZengActivity open(int state) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckStateZengActivity.class).putExtra("value_state", state);
		return Robolectric.buildActivity(CheckStateZengActivity.class, intent).setup().get();
	}

	@Test
	public void eachStateHasItsTextsAndOnlyARejectionMayBeSentAgain() {
		CheckStateZengActivity approved = open(3);
		assertEquals("增票资质认证成功", text(approved, R.id.tv_state));
		assertEquals("您已可以开具增值税专用发票", text(approved, R.id.tv_suggest));
		approved.findViewById(R.id.tv_re_upload).performClick();
		assertEquals("审核已经成功,不能重新认证", ShadowToast.getTextOfLatestToast());
		// The pending page is opened and clicked in one step, since only its toast matters.
		open(1).findViewById(R.id.tv_re_upload).performClick();
		assertEquals("正在审核中,不能重新认证", ShadowToast.getTextOfLatestToast());

		CheckStateZengActivity rejected = open(2);
		assertEquals("请修改增票资料后重新提交", text(rejected, R.id.tv_suggest));
		rejected.findViewById(R.id.tv_re_upload).performClick();
		IntentForResult again = shadowOf(rejected).getNextStartedActivityForResult();
		assertEquals(ValueAddedActivity.class.getName(), again.intent.getComponent().getClassName());
		// Replaying request code 111 with code 100 in the extras finishes the rejected page.
		shadowOf(rejected).receiveResult(again.intent, 111, new Intent().putExtra("code", 100));
		assertTrue(rejected.isFinishing());
	}

	@Test
	public void theDataViewShowsTheSentDataAndItsPhotos() throws Exception {
		login("2");
		CheckStateZengActivity rejected = open(2);
		rejected.findViewById(R.id.tv_look_info_).performClick();
		UploadeZengActivity data = Robolectric.buildActivity(UploadeZengActivity.class, shadowOf(rejected).getNextStartedActivity()).setup().get();
		// The data loads asynchronously; once the taxpayer number shows, the other fields are read
		// without waiting.
		waitFor(() -> text(data, R.id.taxpayer_number).equals("91110000000000000X"));
		assertEquals("示例银行北京分行", text(data, R.id.bank_name));
		// The address shows province, city and district joined by hyphens, with the street in its
		// own field.
		assertEquals("北京-北京市-东城区", text(data, R.id.company_address));
		assertEquals("示例路 2 号", text(data, R.id.company_address_detail));
		data.findViewById(R.id.rl_look_card_up_).performClick();
		assertEquals("http://www.shop.example/data/upload/enterprise/2_bank_yunxu.png", shadowOf(data).getNextStartedActivity().getStringExtra("url"));
		data.findViewById(R.id.rl_look_lisen_).performClick();
		assertEquals("http://www.shop.example/data/upload/enterprise/2_taxpayer_zige.png", shadowOf(data).getNextStartedActivity().getStringExtra("url"));
	}

	@Test
	public void withoutLoginTheDataViewAsksForIt() {
		// Without a login only the prompt toast is checked, so the built activity is not kept.
		Robolectric.buildActivity(UploadeZengActivity.class).setup();
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
	}
}
