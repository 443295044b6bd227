/*
 * Home screen of shop management. onCreate registers the activity with AppManager and gives each
 * of its six entries a click listener built with this activity: the shop, goods, order and
 * commission entries get the Open…Listener types, while the settings and count entries get
 * DevelopingFeatureListener and DevelopingFeatureToastListener.
 */
package net.galsalin.android.mishop;

import android.app.Activity;
import android.os.Bundle;

import net.talranor.android.R;
import net.galsalin.android.ui.type.AppManager;

/**
 * 米店管理首页：登录后进入，打开我的米店、商品管理、订单管理、佣金管理
 */
public class Mishop_homeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mishop_home);
		AppManager.getInstance().addActivity(this);
		findViewById(R.id.mishop_home_myshop).setOnClickListener(new OpenMyShopListener(this));
		findViewById(R.id.mishop_home_goods).setOnClickListener(new OpenGoodsManagerListener(this));
		findViewById(R.id.mishop_home_order).setOnClickListener(new OpenOrderManageListener(this));
		findViewById(R.id.mishop_home_yongjin).setOnClickListener(new OpenYongjinManageListener(this));
		findViewById(R.id.mishop_home_setting).setOnClickListener(new DevelopingFeatureListener(this));
		findViewById(R.id.mishop_home_count).setOnClickListener(new DevelopingFeatureToastListener(this));
	}
}
