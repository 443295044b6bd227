/*
 * Feeds the pay entry activity the messages WeChat would send after a payment, with cancel,
 * failure and success codes, and checks the dialog text for each. Confirming the cancel dialog
 * must open the order list and finish the activity.
 */
package net.talranor.android.wxapi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import net.galsalin.android.MallTest;
import net.galsalin.android.ui.mystore.OrderListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class WXPayEntryActivityTest extends MallTest {

	/** What WeChat hands the app after a payment: the SDK's signed message for the pay entry, with WeChat's token. */
	private static WXPayEntryActivity result(int errCode) {
		PayResp resp = new PayResp();
		resp.errCode = errCode;
		resp.prepayId = "wx0123456789abcdef";
		Bundle bundle = new Bundle();
		// The response travels as Bundle extras, the form in which the SDK's send puts it into the
		// intent.
		resp.toBundle(bundle);
		MMessageActV2.Args args = new MMessageActV2.Args();
		// Targeting the app's own package and the entry class makes send start that activity,
		// which the shadow application records instead of launching.
		args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
		args.targetClassName = WXPayEntryActivity.class.getName();
		args.token = "com.tencent.mm.openapi.token";
		args.bundle = bundle;
		MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
		return Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
	}

	@Test
	public void showsTheResultWeChatReportsAndLeadsToTheOrders() throws Exception {
		WXPayEntryActivity activity = result(BaseResp.ErrCode.ERR_USER_CANCEL);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您取消了支付", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets the main looper run what the click posted before the started activity is read.
		idleFor(0);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(OrderListActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(true, activity.isFinishing());

		// Each call builds a new activity, so the latest dialog belongs to the newest one.
		result(BaseResp.ErrCode.ERR_COMM);
		assertEquals("支付失败", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		result(BaseResp.ErrCode.ERR_OK);
		assertEquals("支付成功", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
