/*
 * onCreate builds the five tabs and wires the bottom radio buttons to one shared click listener.
 * It gives the TabHost and the tab buttons to MyApp, registers the tab-switch receiver, selects
 * the tab named by the launch intent and starts the version check. TAGS and RADIOS are parallel
 * arrays, so index i of each is the same tab, and tab_id is an index into both. onDestroy
 * unregisters the receiver.
 */
package net.galsalin.android;

import android.app.TabActivity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.TabHost;

import com.dramevo.Fragment.HomeNewsActivity;

import net.talranor.android.R;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.network.HttpHelper;
import net.galsalin.android.ui.cart.CartActivity;
import net.galsalin.android.ui.mystore.MyStoreActivity;
import net.galsalin.android.ui.mystore.OrderListActivity;
import net.galsalin.android.ui.type.Goods_Classification_Activity;

/**
 * The main screen: a TabHost whose tabs home (HomeNewsActivity), type (Goods_Classification_Activity),
 * mystore (MyStoreActivity), cart (CartActivity) and order (OrderListActivity) are switched by the
 * radio buttons at the bottom, by the "updatatabhost" broadcast and by the "tab_id" extra.
 */
public class MainActivity extends TabActivity {

	/**
	 * Order matters: tab_id 0 is home and 4 is order, and setCurrentTab finds a radio button by
	 * the same index.
	 */
	static final String[] TAGS = { "home", "type", "mystore", "cart", "order" };
	static final int[] RADIOS = { R.id.main_tab_home, R.id.main_tab_type, R.id.main_tab_mystore,
			R.id.main_tab_cart, R.id.main_tab_orderlist };

	MyApp app;
	TabHost tabHost;
	String currentTab = "home";
	RadioButton orderTab;
	String appVersion = "";
	private TabSwitchReceiver tabSwitchReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		app = (MyApp) getApplication();
		tabHost = getTabHost();
		// Tabs are added in TAGS order, so TabHost positions match tab_id as well.
		addTab("home", new Intent(this, HomeNewsActivity.class));
		addTab("type", new Intent(this, Goods_Classification_Activity.class));
		addTab("mystore", new Intent(this, MyStoreActivity.class));
		addTab("cart", new Intent(this, CartActivity.class).putExtra("text_cart", "false"));
		addTab("order", new Intent(this, OrderListActivity.class).putExtra("shouye", "shouye"));

		MainTabClickListener tabClickListener = new MainTabClickListener(this);
		for (int id : RADIOS) {
			findViewById(id).setOnClickListener(tabClickListener);
		}
		orderTab = (RadioButton) findViewById(R.id.main_tab_orderlist);
		// MyApp keeps the TabHost and the buttons; the order tab is handed over as the "more" tab.
		app.setTabHost(tabHost);
		app.setHomeTab((RadioButton) findViewById(R.id.main_tab_home));
		app.setCategoryTab((RadioButton) findViewById(R.id.main_tab_type));
		app.setMemberTab((RadioButton) findViewById(R.id.main_tab_mystore));
		app.setCartTab((RadioButton) findViewById(R.id.main_tab_cart));
		app.setMoreTab(orderTab);

		tabSwitchReceiver = new TabSwitchReceiver(this);
		// Registered here and unregistered in onDestroy, so the receiver lives only as long as
		// this activity.
		registerReceiver(tabSwitchReceiver, new IntentFilter("updatatabhost"));

		// tab_id defaults to 0 (home); a value outside 0..4 throws ArrayIndexOutOfBoundsException.
		currentTab = TAGS[getIntent().getIntExtra("tab_id", 0)];
		setCurrentTab(currentTab);
		checkVersion();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Only an intent carrying tab_id switches tabs, so a plain relaunch keeps the current tab.
		if (intent.hasExtra("tab_id")) {
			currentTab = TAGS[intent.getIntExtra("tab_id", 0)];
			setCurrentTab(currentTab);
		}
	}

	private void addTab(String tag, Intent content) {
		tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(tag).setContent(content));
	}

	/** Shows the tab of the tag and checks its radio button. */
	void setCurrentTab(String tag) {
		tabHost.setCurrentTabByTag(tag);
		// Checking the matching radio keeps the bottom bar in step when the tab changes in code
		// rather than by a tap; an unknown tag checks nothing.
		for (int i = 0; i < TAGS.length; i++) {
			if (TAGS[i].equals(tag)) {
				((RadioButton) findViewById(RADIOS[i])).setChecked(true);
			}
		}
	}

	private void checkVersion() {
		try {
			// If the lookup fails, appVersion keeps its empty default.
			appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// appVersion is filled in before this request is sent; its reply goes to
		// UpdateCheckListener with this activity.
		HttpHelper.get("http://www.shop.example/mobile/index.php?act=index&op=apk_version",
				new UpdateCheckListener(this));
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registerReceiver in onCreate, so the receiver does not outlive the
		// activity.
		unregisterReceiver(tabSwitchReceiver);
		super.onDestroy();
	}
}
