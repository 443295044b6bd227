/*
 * Picks a base directory for app files once, when the class loads, and builds cache paths under it
 * for smileys, photos and images waiting for upload.
 */
package net.galsalin.android.common;

import android.os.Environment;

public final class AppPaths {
	
	public static String basePath;
	static {
		String storageState = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(storageState)) {
			// SDCard卡已准备好
			basePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/SelroZo/";
		} else {
			// SDCard卡未插好或不存在
			basePath = System.getProperty("java.io.tmpdir") + "/SelroZo/";
		}
	}

	/** 表情图片缓存目录 */
	public static final String smileyDir = basePath + "/smiley";

	/** 照片缓存目录 */
	public static final String picDir = basePath + "/pic";

	/** 店铺上传待发送图片目录 */
	public static final String uploadDir = basePath + "/uploading_img";
}
