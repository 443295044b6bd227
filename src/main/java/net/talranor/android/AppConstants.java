package net.talranor.android;

public final class AppConstants {
	/** The server that the URLs naming 203.0.113.10 reach; the "mall.host" setting changes it. */
	public static final String SERVER_HOST = System.getProperty("mall.host", "203.0.113.10");
}
