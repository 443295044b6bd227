package net.galsalin.android.common;

public class Constants {
	/** The mall site's mobile API folder. */
	public static final String MAIN_URL = "http://www.shop.example/mobile/";
}
