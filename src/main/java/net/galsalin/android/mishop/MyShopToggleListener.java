/*
 * Reloads my-shop data when a state toggle reports true.
 */
package net.galsalin.android.mishop;

/**
 * 切换条件
 */
class MyShopToggleListener implements OnStateClickListener {
	final Mishop_MyShop shop;
	
	MyShopToggleListener(Mishop_MyShop shop){
		this.shop = shop;
	}
	
	@Override
	public void click(boolean b) {
		// A false state does nothing, so only the true side triggers a load.
		if (b) {
			shop.loadShopData();
		}
	}
}
