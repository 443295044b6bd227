/*
 * onCreate takes address_id from the intent, binds the form and the three picker views to their
 * listeners, and then loadAddress fetches that address. Every request starts from keyParams and
 * posts to member_address with its own callback: address_info, area_list, address_edit and
 * address_del. saveAddress chooses where the area ids come from by whether the district view is
 * empty, so cityId, areaId, areaInfo and pickedRegionId must hold the right values before a save.
 */
package net.galsalin.android.ui.mystore;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;

import net.talranor.android.R;
import net.galsalin.android.adapter.AreaAdapter;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.network.HttpHelper;
import net.galsalin.android.ui.type.AppManager;

/**
 * 编辑收货地址: loads the address of the address_id extra into the form; "编辑" opens the three
 * area pickers (province, city, district); save and delete tell the lists to reload.
 */
public class AddressEditActivity extends Activity {

	MyApp app;
	/**
	 * The address being edited, fixed in onCreate. Load and delete use this field, while
	 * saveAddress takes its id as a parameter.
	 */
	String addressId;
	String cityId;
	String areaId;
	String areaInfo;
	String pickedCityId = "";
	String pickedRegionId = "";
	boolean editing = true;
	EditText nameEdit;
	EditText mobileEdit;
	EditText telEdit;
	EditText addressEdit;
	TextView areaInfoView;
	TextView toggleButton;
	LinearLayout editLayout;
	TextView cityNameView;
	TextView areaNameView;
	TextView districtNameView;
	AreaAdapter listAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.address_edit_view);
		AppManager.getInstance().addActivity(this);
		app = (MyApp) getApplication();
		addressId = getIntent().getStringExtra("address_id");
		listAdapter = new AreaAdapter(this);
		nameEdit = (EditText) findViewById(R.id.editAddressName);
		mobileEdit = (EditText) findViewById(R.id.editAddressMobPhone);
		telEdit = (EditText) findViewById(R.id.editAddressTelPhone);
		addressEdit = (EditText) findViewById(R.id.editJieDaoAddress);
		areaInfoView = (TextView) findViewById(R.id.textAreaInfo);
		toggleButton = (TextView) findViewById(R.id.textAddressEditButton);
		editLayout = (LinearLayout) findViewById(R.id.linearLayoutAreaEdit);
		cityNameView = (TextView) findViewById(R.id.textCityName);
		areaNameView = (TextView) findViewById(R.id.textAreaName);
		districtNameView = (TextView) findViewById(R.id.textDistrictName);
		toggleButton.setOnClickListener(new AddressEditToggleListener(this));
		cityNameView.setOnClickListener(new CityPickerClickListener2(this));
		areaNameView.setOnClickListener(new AreaPickerClickListener(this));
		districtNameView.setOnClickListener(new DistrictPickerClickListener(this));
		((Button) findViewById(R.id.buttonSend)).setOnClickListener(new AddressEditSaveListener(this));
		((ImageView) findViewById(R.id.imageBack)).setOnClickListener(new AddressEditCloseListener(this));
		((Button) findViewById(R.id.buttonDelete)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteAddress();
			}
		});
		// Runs after every view and listener is bound.
		loadAddress();
	}

	/**
	 * A new map on each call, so one request's extra parameters never carry over into another.
	 */
	private HashMap<String, String> keyParams() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("key", app.getLoginKey());
		return params;
	}

	void loadAddress() {
		HashMap<String, String> params = keyParams();
		params.put("address_id", addressId);
		HttpHelper.post("http://www.shop.example/mobile/index.php?act=member_address&op=address_info", params,
				new AddressDetailResponseCallback(this));
	}

	public void loadAreaList(String parentId) {
		HashMap<String, String> params = keyParams();
		// Posts parentId as area_id. Whichever picker asked, the reply goes to
		// AddressEditCityListCallback.
		params.put("area_id", parentId);
		HttpHelper.post("http://www.shop.example/mobile/index.php?act=member_address&op=area_list", params,
				new AddressEditCityListCallback(this));
	}

	/**
	 * The caller passes the id to save instead of the method reading the addressId field.
	 */
	public void saveAddress(String addressId) {
		HashMap<String, String> params = keyParams();
		params.put("address_id", addressId);
		params.put("true_name", nameEdit.getText().toString());
		params.put("mob_phone", mobileEdit.getText().toString());
		params.put("tel_phone", telEdit.getText().toString());
		params.put("address", addressEdit.getText().toString());
		// An empty district view means no new area was picked, so cityId, areaId and areaInfo are
		// sent as they stand.
		if (TextUtils.isEmpty(districtNameView.getText().toString())) {
			params.put("city_id", cityId);
			params.put("area_id", areaId);
			params.put("area_info", areaInfo);
		} else {
			// a district picked anew: the district picker keeps its id in cityId, its city is pickedRegionId
			params.put("city_id", pickedRegionId);
			params.put("area_id", cityId);
			// area_info is the three names joined with no separator: city A, area B and district C
			// give "ABC".
			params.put("area_info", cityNameView.getText().toString() + areaNameView.getText().toString()
					+ districtNameView.getText().toString());
		}
		HttpHelper.post("http://www.shop.example/mobile/index.php?act=member_address&op=address_edit", params,
				new AddressSaveResponseCallback(this));
	}

	/**
	 * There is no confirmation step here; the delete button posts address_del straight away.
	 */
	void deleteAddress() {
		HashMap<String, String> params = keyParams();
		params.put("address_id", addressId);
		HttpHelper.post("http://www.shop.example/mobile/index.php?act=member_address&op=address_del", params,
				new AddressDeleteCallback(this));
	}
}
