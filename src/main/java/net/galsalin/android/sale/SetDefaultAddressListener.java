/*
 * Makes the tapped address the default. It builds a set_default request from the login key and the
 * chosen address_id, stores it on the activity and runs a new LoadAddressTask with it, which
 * reloads the list.
 */
package net.galsalin.android.sale;

class SetDefaultAddressListener implements ResultCallback {
	final LoadAddressTask owner;

	SetDefaultAddressListener(LoadAddressTask loadAddressTask) {
		this.owner = loadAddressTask;
	}

	@Override
	public void onResult(String result) {
		// 设置默认地址
		owner.activity.addressListUrl = "http://www.shop.example/sale/v1/index.php?act=store_order&op=set_default&key=" + owner.activity.app.getLoginKey() + "&address_id=" + result;
		new LoadAddressTask(owner.activity, owner.activity.addressListUrl).execute();
	}
}
