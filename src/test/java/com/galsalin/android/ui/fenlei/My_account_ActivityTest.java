/*
 * Checks the account screen, which is reached by clicking the account row in MyStoreActivity. It
 * shows the logged-in member's profile, fetched over HTTPS, and its rows open the address,
 * security, member-centre and message screens. A key the server no longer holds leads to a refusal
 * toast and leaves the fields empty. The security menu's rows are checked without a login, since
 * only their navigation is tested.
 */
package com.galsalin.android.ui.fenlei;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import net.galsalin.android.MallTest;
import net.galsalin.android.ui.home.MsgActivity;
import net.galsalin.android.ui.mystore.AddressListActivity;
import net.galsalin.android.ui.mystore.Mobile_phone_Forget_password_Activity;
import net.galsalin.android.ui.mystore.MyStoreActivity;
import net.talranor.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class My_account_ActivityTest extends MallTest {

	/**
	 * Builds the account screen from the Intent the hub recorded, so it gets whatever extras the
	 * hub adds, the same path a user's click takes.
	 */
	private static My_account_Activity openFromTheHub() {
		MyStoreActivity hub = Robolectric.buildActivity(MyStoreActivity.class).setup().get();
		hub.findViewById(R.id.ll_acccount_jump).performClick();
		return Robolectric.buildActivity(My_account_Activity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Returns the class name of the activity the click started. It throws NullPointerException
	 * when the click starts nothing, since getNextStartedActivity then returns null.
	 */
	static String opened(Activity activity, int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void showsTheMembersDataAndLinksToAddressesSecurityAndTheMemberCentre() throws Exception {
		login("1");
		My_account_Activity page = openFromTheHub();
		waitFor(() -> text(page, R.id.my_account_namezhi).equals("buyer"));
		assertEquals("男", text(page, R.id.my_account_xingbiezhi));
		assertEquals("北京", text(page, R.id.my_account_chengshizhi));
		assertEquals(AddressListActivity.class.getName(), opened(page, R.id.addsmanage_layoutid));
		assertEquals(Account_security_Activity.class.getName(), opened(page, R.id.layout_zhanghuanuaid));
		assertEquals(Member_Center_Activity.class.getName(), opened(page, R.id.huiyuan_zhogxinlayouid));
		assertEquals(MsgActivity.class.getName(), opened(page, R.id.myzhangh_title_more));
		assertOverTls("op=member_info");
	}

	@Test
	public void aKeyTheServerDoesNotKnowGetsItsRefusal() throws Exception {
		login("1");
		// Clearing the sessions after login leaves MyApp holding a key the server no longer knows,
		// so the profile fetch is refused.
		server.store.sessions.clear();
		My_account_Activity page = openFromTheHub();
		waitFor(() -> "请登录".equals(ShadowToast.getTextOfLatestToast()));
		// The refused reply fills nothing, so the name field is still empty.
		assertEquals("", text(page, R.id.my_account_namezhi));
	}

	@Test
	public void theSecurityMenuOpensPasswordPhoneAndPayPasswordPages() {
		Account_security_Activity page = Robolectric.buildActivity(Account_security_Activity.class).setup().get();
		assertEquals(Mobile_phone_Forget_password_Activity.class.getName(), opened(page, R.id.xiugai_password_anquanlayout));
		assertEquals(Phone_verification_Activity.class.getName(), opened(page, R.id.shoujiyanzheng_idlayout));
		assertEquals(Payment_password_Activity.class.getName(), opened(page, R.id.shoujizhifu_idlayout));
	}
}
