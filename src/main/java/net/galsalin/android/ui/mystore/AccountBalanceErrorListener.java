/*
 * Handles a failed Volley request on the account balance screen: it posts message 1 to the shared
 * static handler, shows a network toast, then closes the screen.
 */
package net.galsalin.android.ui.mystore;

import android.annotation.SuppressLint;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AccountBalanceErrorListener implements Response.ErrorListener {
	final AccountBalance balance;
	AccountBalanceErrorListener(AccountBalance balance) {
		this.balance = balance;
	}
	@Override
	@SuppressLint("NewApi")
	public void onErrorResponse(VolleyError error) {
		 AccountBalance.handler.sendEmptyMessage(1);
		 AccountBalance.accessShowToast(balance, "网络不好噢 ~请您重新再试！");
		 balance.finish();
	}
}
