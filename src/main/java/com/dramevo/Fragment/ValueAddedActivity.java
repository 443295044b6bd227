/*
 * First step of an enterprise form: it collects taxpayer, phone, company, bank and address fields,
 * checks that none is empty, and passes them in a "DATA" bundle to ValueAddedNextActivity started
 * for result 111. buildRegionTree turns fetched region data into province, city and district
 * lists, and the address row opens addressPicker. When the next step reports code 100, this screen
 * passes code 100 back to its own caller and closes.
 */
package com.dramevo.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.json.core.Json;
import com.json.core.JsonArray;
import com.dramevo.http.HttpManager;

import java.util.ArrayList;
import java.util.List;

import net.selrozo.image.ToastUtils;
import net.talranor.android.R;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.util.AddressHelper;
import net.galsalin.android.model.ProvinceBean;
import net.galsalin.android.model.*;

public class ValueAddedActivity extends Activity implements View.OnClickListener {
	private EditText taxpayerNumberEdit;
	private EditText phoneEdit;
	private EditText companyNameEdit;
	private EditText bankNameEdit;
	private EditText bankNumberEdit;
	private EditText companyAddressDetailEdit;
	private MyApp app;
	TextView companyAddressView;
	OptionsPickerView addressPicker;
	String address;
	/**
	 * Request code for ValueAddedNextActivity; onActivityResult matches the literal 111 and
	 * setResult reuses this value as the result code.
	 */
	private int requestCode = 111;

	// 省市区数据
	ArrayList<ProvinceBean> provinces = new ArrayList<ProvinceBean>();
	/**
	 * Indexed like provinces: cities.get(p) holds the names of province p's cities, and
	 * districts.get(p).get(c) the districts of city c in that list.
	 */
	ArrayList<ArrayList<String>> cities = new ArrayList<ArrayList<String>>();
	ArrayList<ArrayList<ArrayList<ProvinceBean>>> districts = new ArrayList<ArrayList<ArrayList<ProvinceBean>>>();

	private void loadRegions() {
		String key = app.getLoginKey();
		// No request is made without a login key; the key travels in the URL query rather than as
		// a parameter.
		if (!TextUtils.isEmpty(key)) {
			String requestUrl = "https://www.shop.example/mobile/index.php?act=enterprise&op=getAll_area"
					+ "&key=" + key;
			HttpManager.createRequestBuilder().url(requestUrl).build()
					.execute(new ValueAddedCallback(this));
		}
	}

	private void initAddressPicker() {// 选择省市区
		addressPicker = new OptionsPickerView<String>(this);
	}

	/**
	 * Appends to provinces, cities and districts without clearing them, so each call adds another
	 * full set of entries.
	 */
	final void buildRegionTree(String data) {

		// 构建省
		List<RegionBean.DatasBean> regions = parseRegionList(data);
		// A response without a "datas" array leaves all three lists untouched.
		if (regions == null) {
			return;
		}
		int pSize = regions.size();
		for (int i = 0; i < pSize; i++) {
			String provinceName = regions.get(i).getProvince();
			provinces.add(new ProvinceBean(i, provinceName, "1"));
		}

		// 构建市
		for (int i = 0; i < pSize; i++) {
			ArrayList<String> cityList = new ArrayList<String>();
			ArrayList<ArrayList<ProvinceBean>> districtList = new ArrayList<ArrayList<ProvinceBean>>();
			List<RegionBean.DatasBean.CityBean> citysBean = regions.get(i)
					.getCity();
			int cSize = citysBean.size();
			for (int j = 0; j < cSize; j++) {

				ArrayList<ProvinceBean> tem = new ArrayList<ProvinceBean>();
				List<RegionBean.DatasBean.CityBean.DistrictBean> districtBean = citysBean.get(j)
						.getDistrict();
				// A city whose district list is null is skipped for both cityList and
				// districtList, which keeps their indices aligned; e.g. cities A (2 districts), B
				// (null), C (1 district) give cityList [A, C] and districtList [[2 items], [1
				// item]].
				if (districtBean != null) {
					int dSize = districtBean.size();

					cityList.add(citysBean.get(j).getCity());
					for (int k = 0; k < dSize; k++) {
						String districtName = citysBean.get(j).getDistrict()
								.get(k).getDistrict();// 区域
						String districtId = citysBean.get(j).getDistrict()
								.get(k).getDistrictId();// 区域id
						// k is the district's position within its city, and the server's district
						// id is kept as the third value.
						ProvinceBean item = new ProvinceBean(k, districtName,
								districtId);
						tem.add(item);
					}
					districtList.add(tem);
				}
			}
			// Added once per province, even when empty, so cities and districts stay aligned with
			// provinces.
			cities.add(cityList);
			districts.add(districtList);
		}
	}

	private void bindViews() {
		taxpayerNumberEdit = (EditText) findViewById(R.id.et_taxpayer_number);
		phoneEdit = (EditText) findViewById(R.id.ed_phone);
		companyNameEdit = (EditText) findViewById(R.id.ed_companyname);
		bankNameEdit = (EditText) findViewById(R.id.ed_bank_name);
		bankNumberEdit = (EditText) findViewById(R.id.ed_bank_number);
		companyAddressView = (TextView) findViewById(R.id.ed_company_address);
		companyAddressDetailEdit = (EditText) findViewById(R.id.ed_company_address_xiang);
	}

	/**
	 * Fields are trimmed and checked in screen order; the first empty one shows its toast and
	 * stops, so the next step only starts with all seven filled.
	 */
	private void submit() {
		String taxpayerNumber = taxpayerNumberEdit.getText().toString().trim();
		if (TextUtils.isEmpty(taxpayerNumber)) {
			ToastUtils.showLongToast(getApplicationContext(),
					R.string.tv_identifier_);
			return;
		}
		String phone = phoneEdit.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			ToastUtils.showLongToast(getApplicationContext(),
					R.string.tv_re_phone_);
			return;
		}
		String company = companyNameEdit.getText().toString().trim();
		if (TextUtils.isEmpty(company)) {
			ToastUtils
					.showLongToast(getApplicationContext(), R.string.tv_nameone_);
			return;
		}
		String bankName = bankNameEdit.getText().toString().trim();
		if (TextUtils.isEmpty(bankName)) {
			ToastUtils.showLongToast(getApplicationContext(),
					R.string.tv_bank_name_);
			return;
		}
		String bankNumber = bankNumberEdit.getText().toString().trim();
		if (TextUtils.isEmpty(bankNumber)) {
			ToastUtils.showLongToast(getApplicationContext(),
					R.string.tv_bank_number_);
			return;
		}
		String companyAddress = companyAddressView.getText().toString().trim();
		if (TextUtils.isEmpty(companyAddress)) {
			ToastUtils.showLongToast(getApplicationContext(),
					R.string.tv_company_address_);
			return;
		}
		String companyAddressDetail = companyAddressDetailEdit.getText()
				.toString().trim();
		if (TextUtils.isEmpty(companyAddressDetail)) {
			ToastUtils.showLongToast(getApplicationContext(),
					R.string.tv_company_address_xiang_);
			return;
		}

		// The bundle keys must match those ValueAddedNextActivity reads from its "DATA" extra.
		Intent intent = new Intent(ValueAddedActivity.this,
				ValueAddedNextActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("taxpayer_number", taxpayerNumber);
		bundle.putString("phone", phone);
		bundle.putString("company", company);
		bundle.putString("bank_name", bankName);
		bundle.putString("bank_number", bankNumber);
		bundle.putString("company_address", companyAddress);
		bundle.putString("company_address_xiang", companyAddressDetail);
		intent.putExtra("DATA", bundle);
		ValueAddedActivity.this.startActivityForResult(intent, requestCode);
	}

	public List<RegionBean.DatasBean> parseRegionList(String content) {
		// Returns null when the parsed content has no "datas" array; otherwise Gson maps that
		// array to region beans using RegionListTypeToken's type.
		JsonArray jsonDatas = Json.parse(content).getJsonArray("datas");
		if (jsonDatas == null) {
			return null;
		}
		Gson gson = new Gson();
		List<RegionBean.DatasBean> datas = gson.fromJson(
				jsonDatas.toString(), new RegionListTypeToken(this).getType());
		return datas;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 111:
			// Only a returned code of 100 closes this screen; any other result, or no data, keeps
			// it open.
			if (data != null) {
				int code = data.getIntExtra("code", -1);
				if (code == 100) {
					Intent intent = new Intent();
					intent.putExtra("code", 100);
					// 设置返回数据
					this.setResult(ValueAddedActivity.this.requestCode, intent);
					// 关闭Activity
					this.finish();
				}
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(taxpayerNumberEdit.getWindowToken(), 0);
			this.finish();
			break;
		case R.id.rl_zeng:
			AddressHelper.hideSoftInput(this, companyAddressView);
			// addressPicker is created in onCreate, which also registers this listener, so it
			// exists by the time rl_zeng can be tapped.
			addressPicker.show();
			break;
		case R.id.tv_next:
			submit();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_value_added);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.tv_next).setOnClickListener(this);
		findViewById(R.id.rl_zeng).setOnClickListener(this);
		// app must be set before loadRegions, which reads the login key from it.
		app = (MyApp) getApplication();
		loadRegions();
		bindViews();
		initAddressPicker();
	}

}
