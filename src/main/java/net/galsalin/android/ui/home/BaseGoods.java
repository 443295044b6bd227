package net.galsalin.android.ui.home;

/** A goods tile of the goods grids: category name, image, sale price and market price. */
public class BaseGoods {
	private String gc_name;
	private String imageurl;
	private String saleprice;
	private String price;

	public String getGc_name() {
		return gc_name;
	}

	public String getImageurl() {
		return imageurl;
	}

	public String getSaleprice() {
		return saleprice;
	}

	public String getPrice() {
		return price;
	}
}
