/*
 * Lists the member's addresses, posting the login key again each time the screen resumes, so an
 * address added while another screen was on top appears on return. The reply goes to a callback
 * given this activity. Tapping a row sends the chosen address as a broadcast limited to this app's
 * package, then finishes without setting any activity result.
 */
package net.galsalin.android.ui.type;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.HashMap;

import net.talranor.android.R;
import net.galsalin.android.adapter.AddressAdapter;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.model.AddressList;
import net.galsalin.android.network.HttpHelper;

/**
 * The member's addresses, to pick the one an order ships to: the pick goes out as the
 * "www.selrozo.net" broadcast (tureName, addressInFo, address, mobPhone, cityId, areaId, addressId).
 */
public class BuyAddressListActivity extends Activity implements AdapterView.OnItemClickListener {
	ListView addressListView;
	AddressAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy_address_list);
		addressListView = (ListView) findViewById(R.id.buyAddressListView);
		adapter = new AddressAdapter(this);
		addressListView.setAdapter(adapter);
		addressListView.setOnItemClickListener(this);
		findViewById(R.id.buyAddressBack).setOnClickListener(new BackClickListener(this));
		findViewById(R.id.buyAddressAdd).setOnClickListener(new BuyAddressAddListener(this));
	}

	@Override
	protected void onResume() {
		// The list is reloaded on every resume instead of once in onCreate, so it reflects changes
		// made on screens opened from here.
		super.onResume();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("key", ((MyApp) getApplication()).getLoginKey());
		HttpHelper.post("http://www.mall.example/mobile/index.php?act=member_address&op=address_list", params,
				new AddressListCallback(this));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row item comes from the adapter and must be an AddressList, or the cast throws.
		AddressList address = (AddressList) parent.getItemAtPosition(position);
		Intent intent = new Intent("www.selrozo.net");
		// setPackage limits delivery to receivers in this app, such as BuyStep1Activity, which
		// registers this same action.
		intent.setPackage(getPackageName());
		// Extra keys keep their spelling, including tureName and addressInFo, because receivers
		// look them up by these exact names.
		intent.putExtra("tureName", address.getTrue_name());
		intent.putExtra("addressInFo", address.getArea_info());
		intent.putExtra("address", address.getAddress());
		intent.putExtra("mobPhone", address.getMob_phone());
		intent.putExtra("cityId", address.getCity_id());
		intent.putExtra("areaId", address.getArea_id());
		intent.putExtra("addressId", address.getAddress_id());
		sendBroadcast(intent);
		finish();
	}
}
