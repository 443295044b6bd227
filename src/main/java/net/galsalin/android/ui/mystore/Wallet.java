/*
 * A menu screen whose five entries each start another wallet activity. This activity is the single
 * click listener for those entries and for the back image. onClick switches on the clicked view's
 * id, and any id it does not match closes the screen. Among the views wired here, only the back
 * image reaches that default.
 */
package net.galsalin.android.ui.mystore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import net.talranor.android.R;
import net.galsalin.android.ui.type.AppManager;

/** 我的钱包: opens the balance, coupons, red packets, gift cards and points exchange. */
public class Wallet extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallet);
		// Registered with the shared AppManager instance, as VoucherActivity also is.
		AppManager.getInstance().addActivity(this);
		findViewById(R.id.imageBack).setOnClickListener(this);
		findViewById(R.id.wallet_balance).setOnClickListener(this);
		findViewById(R.id.wallet_coupons).setOnClickListener(this);
		findViewById(R.id.wallet_hongbao).setOnClickListener(this);
		findViewById(R.id.wallet_giftcard).setOnClickListener(this);
		findViewById(R.id.wallet_exchange).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// A switch on R.id values needs them to be compile-time constants, which holds in an
		// application module.
		switch (v.getId()) {
		case R.id.wallet_balance:
			// Each entry opens its screen on top without finishing this one, so back returns here.
			startActivity(new Intent(this, AccountBalance.class));
			break;
		case R.id.wallet_coupons:
			startActivity(new Intent(this, Coupons_Activity.class));
			break;
		case R.id.wallet_hongbao:
			startActivity(new Intent(this, HongBao_List_Activity.class));
			break;
		case R.id.wallet_giftcard:
			startActivity(new Intent(this, GiftCardActivity.class));
			break;
		case R.id.wallet_exchange:
			startActivity(new Intent(this, ExchangeActivity.class));
			break;
		default:
			finish();
			break;
		}
	}
}
