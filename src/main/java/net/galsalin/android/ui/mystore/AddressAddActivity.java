/*
 * Collects a new delivery address and sends it to the member_address API. onCreate finds the form
 * fields and attaches click listeners to the picker text views, the send controls and the back
 * image. The province, city and area ids and names are package-visible fields that those listeners
 * and the area callback can fill in. submitAddress checks the form and then posts it through
 * HttpHelper, while loadAreaList asks for the child areas of a given id. Each lifecycle callback
 * only logs its own name after calling super.
 */
package net.galsalin.android.ui.mystore;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import net.talranor.android.R;
import net.galsalin.android.adapter.AreaAdapter;
import net.galsalin.android.network.HttpHelper;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.ui.type.AppManager;

public class AddressAddActivity extends Activity {


	TextView cityIdView;
	private EditText nameEdit;
	private EditText mobileEdit;
	private EditText telEdit;
	private EditText addressEdit; 
	TextView regionIdView;
	TextView addressIdView;
	private MyApp app;	
	
	/**
	 * An empty string means not yet chosen. submitAddress refuses to send while any of the three
	 * names is still empty, but it does not check the ids.
	 */
	String provinceId = "";
	String cityId = "" ;
	String areaId = "";
	String provinceName = "";
	String cityName = "";
	String districtName = "";	
	 
	AreaAdapter  addressHelper;  

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.address_add_view);
		AppManager.getInstance().addActivity(this);
		app = (MyApp)getApplication();	
		
		nameEdit = (EditText) findViewById(R.id.editAddressName);
		mobileEdit = (EditText) findViewById(R.id.editAddressMobPhone);
		telEdit = (EditText) findViewById(R.id.editAddressTelPhone);
		addressEdit = (EditText) findViewById(R.id.editJieDaoAddress);
		cityIdView = (TextView) findViewById(R.id.textCityID);
		regionIdView = (TextView) findViewById(R.id.textRegionID);
		addressIdView = (TextView) findViewById(R.id.textAddressID);
		TextView sendCityButton = (TextView) findViewById(R.id.textSendCityButton);
		Button sendButton = (Button) findViewById(R.id.buttonSend);
		ImageView backImage = (ImageView) findViewById(R.id.imageBack);

		addressHelper = new AreaAdapter(AddressAddActivity.this);
		

		cityIdView.setOnClickListener(new AddressAddSelectClickListener(this));
		
		regionIdView.setOnClickListener(new CityPickerClickListener(this));
		
		addressIdView.setOnClickListener(new AreaPickClickListener(this));
		

		sendCityButton.setOnClickListener(new SaveAddressClickListener(this));

		sendButton.setOnClickListener(new AddressAddClickListener(this));

		backImage.setOnClickListener(new CloseClickListener4(this));

	}

	public void submitAddress() {

		// The map is filled before any check runs, so the login key and the field values are read
		// even when a later check fails and nothing is sent.
		Map<String, String> params = new HashMap<String, String>();
		params.put("key", app.getLoginKey());
		params.put("true_name", nameEdit.getText().toString());
		params.put("area_id", areaId);
		params.put("city_id", cityId);
		params.put("address", addressEdit.getText().toString());
		params.put("tel_phone", telEdit.getText().toString());
		params.put("mob_phone", mobileEdit.getText().toString());
		// The checks run in a fixed order, and only the first one that fails shows a toast: region
		// names, then street address, then name, then mobile presence, then mobile length. The
		// telephone field is sent as entered.
		if (provinceName.equals("") || cityName.equals("") || districtName.equals("")) {
			Toast.makeText(AddressAddActivity.this, "省市县不能为空", Toast.LENGTH_SHORT).show();
		} else {
			// The three names are joined with no separator, so names A, B and C give "ABC".
			params.put("area_info", provinceName + cityName + districtName);
			if (TextUtils.isEmpty(addressEdit.getText().toString())) {
				Toast.makeText(AddressAddActivity.this, "街道地址不能为空", Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(nameEdit.getText().toString())) {
				Toast.makeText(AddressAddActivity.this, "姓名不能为空", Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(mobileEdit.getText().toString())) {
				Toast.makeText(AddressAddActivity.this, "亲，至少留一个联系方式喔~！", Toast.LENGTH_SHORT).show();
			} else if (!isValidMobile(mobileEdit.getText().toString())) {
				Toast.makeText(AddressAddActivity.this, "请输入正确的联系电话喔~~！", Toast.LENGTH_SHORT).show();
			}else {
				String URL = "http://www.dramevo.com/mobile/index.php?act=member_address&op=address_add";
				// The reply goes to AddressAddResponseCallback, which is given this activity.
				HttpHelper.request(URL, params, new AddressAddResponseCallback(this));
			}
		}
	}

	/**
	 * Lists the areas under the given id. The parameter shadows the areaId field, so the field is
	 * left unchanged here.
	 */
	public void loadAreaList(String areaId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("key", app.getLoginKey());
		params.put("area_id", areaId);
		String URL = "http://www.dramevo.com/mobile/index.php?act=member_address&op=area_list";
		HttpHelper.request(URL, params, new AddressAreaResponseCallback(this));
	}

	/**
	 * Accepts any string of exactly 11 characters, digits or not: "12345678901" passes and
	 * "1234567890" fails. A null mobile throws NullPointerException.
	 */
	public static boolean isValidMobile(String mobile) {
		
		return mobile.length() == 11;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.e("onDestroy", "onDestroy");
	}
	@Override
	protected void onPause() {
		super.onPause();
		Log.e("onPause", "onPause");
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
	protected void onStart() {
		super.onStart();
		Log.e("onStart", "onStart");
	}
	@Override
	protected void onStop() {
		super.onStop();
		Log.e("onStop", "onStop");
	}
}
