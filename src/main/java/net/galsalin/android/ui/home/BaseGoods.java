package net.galsalin.android.ui.home;

/** A goods tile of the home lists: picture, name, price and sale price. */
public class BaseGoods {
	private String imageurl;
	private String gc_name;
	private String price;
	private String saleprice;

	public String getImageurl() {
		return imageurl;
	}

	public String getGc_name() {
		return gc_name;
	}

	public String getPrice() {
		return price;
	}

	public String getSaleprice() {
		return saleprice;
	}
}
