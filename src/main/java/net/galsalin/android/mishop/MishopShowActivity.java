/*
 * Shop detail page. It reads a CategoryInfo from the "store" intent extra and a shop id from
 * "shopid", shows the shop name, and lists the shop's items through GoodsAdapter. A connectivity
 * broadcast receiver is registered in onCreate regardless of network state and unregistered in
 * onDestroy, so the two calls always pair. The list is built only when online, and tapping a row
 * goes to a listener given the same item list.
 */
package net.galsalin.android.mishop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import net.talranor.android.R;
import net.selrozo.model.CategoryInfo;
import net.selrozo.model.ItemInfo;
import net.galsalin.android.NetworkChecker;
import net.galsalin.android.common.NetworkErrorReceiver;
import net.galsalin.android.ui.type.AppManager;

/**
 * Mishop店铺详情页
 * 
 */

public class MishopShowActivity extends Activity {

	String shopId;
	ProgressDialog progressDialog;
	private ImageView shopImage;
	private TextView shopName;
	private ListView goodsListView;
	GoodsAdapter adapter;
	private Handler handler;
	NetworkErrorReceiver connectivityReceiver;

	/**
	 * Listens for connectivity-change broadcasts.
	 */
	private void registerConnectivityReceiver() {
		IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
		connectivityReceiver = new NetworkErrorReceiver(this);
		registerReceiver(connectivityReceiver, filter);
	}

	/**
	 * Binds a new adapter over the given items, then sends message 1 to handler. handler must
	 * therefore be assigned before this is called.
	 */
	@SuppressWarnings("unchecked")
	private void showGoods(Context context, List<ItemInfo> goods) {
		adapter = new GoodsAdapter(this, goods);
		goodsListView.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		handler.sendEmptyMessage(1);
	}

	private void unregisterConnectivityReceiver() {
		unregisterReceiver(connectivityReceiver);
	}

	@Override
	@SuppressLint("HandlerLeak")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shopshow);
		AppManager.getInstance().addActivity(this);
		registerConnectivityReceiver();
		NetworkChecker connectValidate = new NetworkChecker(this);
		if (connectValidate.isNetworkAvailable()) {
			progressDialog = ProgressDialog.show(this, "提示", "数据正在努力的加载中！~~");
			progressDialog.show();

			// The "store" extra must be present, otherwise shop is null and shop.getType() below
			// throws.
			CategoryInfo shop = (CategoryInfo) getIntent().getSerializableExtra("store");
			shopId = getIntent().getStringExtra("shopid");

			shopImage = (ImageView) findViewById(R.id.showimageview);
			shopName = (TextView) findViewById(R.id.showname);
			goodsListView = (ListView) findViewById(R.id.mishopshowlist);
			shopName.setText(shop.getType());
			List<ItemInfo> goods = shop.getItems();

			// Created before showGoods runs, because showGoods posts to it.
			handler = new MishopShowHandler(this);
			// The click listener gets the same list the adapter displays, so row positions line up
			// with list indices.
			goodsListView.setOnItemClickListener(new GoodsItemClickListener(this, goods));
			showGoods(this, goods);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.e("onStart", "onStart");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.e("onRestart", "onRestart");
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.e("onResume", "onResume");
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.e("onPause", "onPause");
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.e("onStop", "onStop");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering here balances the registration done unconditionally in onCreate.
		unregisterConnectivityReceiver();
	}
}
