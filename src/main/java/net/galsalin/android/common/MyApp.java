/*
 * Application class that, on create, loads the saved login state, configures the shared HTTP
 * manager and image loader, creates SD card cache directories and installs the crash handler.
 * Login key, shop key, name, id, seller flag and check-login flag are written through to the
 * "sysini" preferences with a synchronous commit. The getters read these values back from
 * preferences rather than from the fields. The class also holds the main TabHost and tab buttons
 * so other screens can reach them. Preference accessors use prefs, which is only set in onCreate,
 * so they throw if called earlier.
 */
package net.galsalin.android.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.support.multidex.MultiDex;
import android.widget.RadioButton;
import android.widget.TabHost;

import com.baidu.frontia.FrontiaApplication;
import com.dramevo.http.HttpManager;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okio.Buffer;

public class MyApp extends FrontiaApplication {
	private SharedPreferences prefs;
	private String loginKey;
	private String mishopKey;
	private String loginName;
	private String loginId;
	private boolean isCheckLogin;

	private TabHost tabHost;
	private RadioButton homeTab;
	private RadioButton categoryTab;
	private RadioButton cartTab;
	private RadioButton memberTab;
	private RadioButton moreTab;

	public void setMoreTab(RadioButton moreTab) {
		this.moreTab = moreTab;
	}

	private CrashHandler crashHandler;
	/**
	 * Set to this instance in onCreate; it is null before then.
	 */
	public static Context appContext;

	public void setTabHost(TabHost tabHost) {
		this.tabHost = tabHost;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
		prefs.edit().putString("loginId", this.loginId).commit();
	}

	// 按指定键把字符串保存到本地
	public void putPreference(String value, String udidPrefName) {
		// Takes the value before the key it is stored under.
		prefs.edit().putString(udidPrefName, value).commit();
	}

	public void setCheckLogin(boolean isCheckLogin) {
		this.isCheckLogin = isCheckLogin;
		prefs.edit().putBoolean("IsCheckLogin", this.isCheckLogin).commit();
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// MultiDex is installed here, before onCreate, so classes from secondary dex files can
		// load.
		MultiDex.install(this);
	}

	/**
	 * Reads from preferences, so it returns the last stored value even if the field was never set;
	 * a missing value gives "".
	 */
	public String getLoginId() {

		return prefs.getString("loginId", "");

	}

	public void setMemberTab(RadioButton memberTab) {
		this.memberTab = memberTab;
	}

	public void setMishopKey(String mishopKey) {
		this.mishopKey = mishopKey;
		prefs.edit().putString("mishopKey", this.mishopKey).commit();
	}

	public String getMishopKey() {

		return prefs.getString("mishopKey", "");

	}

	public String getPreference(String udidPrefName) {

		return prefs.getString(udidPrefName, "");

	}

	public void setCartTab(RadioButton cartTab) {
		this.cartTab = cartTab;
	}

	public RadioButton getMemberTab() {
		return memberTab;
	}

	public void setCategoryTab(RadioButton categoryTab) {
		this.categoryTab = categoryTab;
	}

	public void setLoginKey(String loginKey) {
		this.loginKey = loginKey;
		prefs.edit().putString("loginKey", this.loginKey).commit();
	}

	public RadioButton getCartTab() {
		return cartTab;
	}

	public void setHomeTab(RadioButton homeTab) {
		this.homeTab = homeTab;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
		prefs.edit().putString("loginName", this.loginName).commit();
	}

	public RadioButton getCategoryTab() {
		return categoryTab;
	}

	public RadioButton getHomeTab() {
		return homeTab;
	}

	public TabHost getTabHost() {
		return tabHost;
	}

	/**
	 * Same result as getLoginKey.
	 */
	public String getKey() {
		return getLoginKey();
	}

	public String getLoginKey() {

		return prefs.getString("loginKey", "");

	}

	public String getLoginName() {
		return prefs.getString("loginName", "");
	}

	public boolean isCheckLogin() {
		return prefs.getBoolean("IsCheckLogin", false);
	}

	@Override
	public void onCreate() {
		super.onCreate();

		appContext = this;
		// 读取本地保存的登录信息
		{
			// Must run before any getter or setter in this class, since all of them use prefs.
			prefs = getSharedPreferences("sysini", Context.MODE_PRIVATE);

			loginKey = prefs.getString("loginKey", "");
			mishopKey = prefs.getString("mishopKey", "");

			isCheckLogin = prefs.getBoolean("IsCheckLogin", false);
		}

		// Passes a single certificate stream read from a new, empty okio Buffer.
		HttpManager.getInstance().setCertificates(new InputStream[] { new Buffer().inputStream() });

		// 初始化okhttpClient
		HttpManager.getInstance().addInterceptor("OkHttpUtils").setConnectTimeout(100 * 1000, TimeUnit.MILLISECONDS);

		// 用imageloader加缓存
		com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(getApplicationContext()).threadPriority(3).denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator()).tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO).build();
		// Image tasks run at thread priority 3 in LIFO order, so the newest requests load first.
		// Only one size per image is kept in memory, and disk cache files are named by the MD5 of
		// the image URI.
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);

		// Only the base and photo directories are created here; the smiley and upload directories
		// are not.
		createCacheDirs();

		// Installed last; init receives this MyApp, from which the crash request reads the login
		// key.
		crashHandler = CrashHandler.getInstance();
		// 注册crashHandler
		crashHandler.init(this);

	}

	private void createCacheDirs() {
		// Does nothing when external storage is not mounted; AppPaths then points at the temp
		// directory instead.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			// SDCard卡已准备好
			File dirFile = new File(AppPaths.basePath);
			if (!dirFile.exists()) {
				// 文件夹不存在，创建文件夹
				if (dirFile.mkdirs()) {
					System.out.println("SD卡缓存目录:" + dirFile.getAbsolutePath() + "已创建!");
				} else {
					System.out.println("SD卡缓存目录:创建失败!");
				}
			} else {
				// 文件夹已经存在
				System.out.println("SD卡缓存目录:已存在!");
			}
			dirFile = new File(AppPaths.picDir);
			if (!dirFile.exists()) {
				// 文件夹不存在,创建文件夹
				if (dirFile.mkdirs()) {
					System.out.println("SD卡照片缓存目录:" + dirFile.getAbsolutePath() + "已创建!");
				} else {
					System.out.println("SD卡照片缓存目录:创建失败!");
				}
			} else {
				// 文件夹已存在
				System.out.println("SD卡照片缓存目录:已存在!");
			}
		}
	}

	public void setIsSeller(int isSeller) {
		this.isSeller = isSeller;
		prefs.edit().putInt("isSeller", this.isSeller).commit();
	}

	/**
	 * Mirror of the stored seller flag; getIsSeller reads preferences instead, with a default of
	 * 0.
	 */
	private int isSeller;

	public int getIsSeller() {
		return prefs.getInt("isSeller", 0);

	}
}
