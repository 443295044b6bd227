/*
 * onCreate sets an empty adapter on the list, wires the row, add and back listeners, registers a
 * receiver for the reload broadcast, and then asks for the list. loadAddressList posts the login
 * key to address_list.
 */
package net.galsalin.android.ui.mystore;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;

import net.talranor.android.R;
import net.galsalin.android.adapter.AddressAdapter;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.network.HttpHelper;
import net.galsalin.android.ui.type.AppManager;

/**
 * 收货地址管理: the member's addresses; a row opens its edit page, "新增" the add page. Reloads
 * when an address is saved or deleted (www.selrozo.net).
 */
public class AddressListActivity extends Activity {

	MyApp app;
	ListView addressListView;
	AddressAdapter addressListAdapter;
	private AddressListRefreshReceiver refreshReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.address_list_view);
		AppManager.getInstance().addActivity(this);
		app = (MyApp) getApplication();
		addressListView = (ListView) findViewById(R.id.listViewAddress);
		addressListAdapter = new AddressAdapter(this);
		addressListView.setAdapter(addressListAdapter);
		addressListView.setOnItemClickListener(new AddressListItemClickListener(this));
		((TextView) findViewById(R.id.textAddressAddButton)).setOnClickListener(new AddressListAddClickListener(this));
		((ImageView) findViewById(R.id.imageBack)).setOnClickListener(new AddressListCloseListener(this));
		refreshReceiver = new AddressListRefreshReceiver(this);
		// Registered here and unregistered in onDestroy. The two calls must stay paired, because
		// unregistering a receiver that is not registered throws.
		registerReceiver(refreshReceiver, new IntentFilter("www.selrozo.net"));
		loadAddressList();
	}

	public void loadAddressList() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("key", app.getLoginKey());
		// Each call starts a new request, and the reply goes to AddressListResponseCallback.
		HttpHelper.post("http://www.shop.example/mobile/index.php?act=member_address&op=address_list", params,
				new AddressListResponseCallback(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(refreshReceiver);
	}
}
