/*
 * Receives payment results from the WeChat SDK. Each intent that starts or reaches the activity
 * goes to IWXAPI.handleIntent, which calls back onResp. A pay response raises a dialog that only
 * its button can close, with a message chosen by the error code.
 */
package net.talranor.android.wxapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat's pay callback: WeChat opens it with the result of a payment; it shows the result, and
 * its button opens the order list (WXPayClickListener).
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, null);
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the newest delivery; api is already set because
		// onCreate runs first.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			// ERR_OK gives the success text, ERR_USER_CANCEL the cancelled text, and every other
			// code the failure text.
			String message = resp.errCode == BaseResp.ErrCode.ERR_OK ? "支付成功"
					: resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "您取消了支付" : "支付失败";
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("提示");
			builder.setMessage(message);
			builder.setCancelable(false);
			builder.setPositiveButton("确定", new WXPayClickListener(this));
			builder.show();
		}
	}
}
