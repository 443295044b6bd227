/*
 * Screen that shows a logged-in user's enterprise details: onCreate binds the text views and then
 * starts a request carrying the login key, answered through UploadeZengCallback. Two rows open
 * LookLargePhotoActivity with an image URL taken from enterpriseInfo, which stays null until
 * assigned elsewhere, so those rows do nothing before then.
 */
package com.dramevo.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dramevo.model.ProductInfo;
import com.dramevo.http.HttpManager;

import net.selrozo.image.ToastUtils;
import net.talranor.android.R;
import net.galsalin.android.common.MyApp;

public class UploadeZengActivity extends Activity implements View.OnClickListener {
	private MyApp app;
	Handler handler = new UploadeZengHandler(this);

	ProductInfo enterpriseInfo;

	TextView taxpayerNumberView;
	TextView regPhoneView;
	TextView companyNameView;
	TextView bankNameView;
	TextView bankNumberView;
	TextView companyAddressView;
	TextView companyAddressDetailView;

	public void loadZengInfo() {
		String key = app.getLoginKey();
		// With no login key the user only gets a toast and no request is sent.
		if (TextUtils.isEmpty(key)) {
			ToastUtils.showLongToast(UploadeZengActivity.this, R.string.long_key);
		} else {
			HttpManager.createHttpRequestBuilder()
			.url("http://www.shop.example/mobile/index.php?act=enterprise&op=get_zeng_info")
			.addParam("key", key)
			.build()
			.execute(new UploadeZengCallback(this));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_Back:
			this.finish();
			break;
		case R.id.rl_look_lisen_:
			// enterpriseInfo may still be null and the value may be empty; in either case the tap
			// is ignored.
			if (enterpriseInfo != null) {
				if (!TextUtils.isEmpty(enterpriseInfo.getShopName())) {
					Intent intent = new Intent(UploadeZengActivity.this,
							LookLargePhotoActivity.class);
					// The shop name value is what is passed as the photo URL under the "url"
					// extra.
					intent.putExtra("url", enterpriseInfo.getShopName());
					UploadeZengActivity.this.startActivity(intent);
				}
			}
			break;
		case R.id.rl_look_card_up_:
			if (enterpriseInfo != null) {
				if (!TextUtils.isEmpty(enterpriseInfo.getRemark())) {
					Intent intent = new Intent(UploadeZengActivity.this,
							LookLargePhotoActivity.class);
					intent.putExtra("url", enterpriseInfo.getRemark());
					UploadeZengActivity.this.startActivity(intent);
				}
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_uploade_zeng);
		findViewById(R.id.ll_Back).setOnClickListener(this);
		// app must be set before loadZengInfo runs, since that method reads the login key from it.
		app = (MyApp) getApplication();
		findViewById(R.id.rl_look_lisen_).setOnClickListener(this);
		findViewById(R.id.rl_look_card_up_).setOnClickListener(this);

		taxpayerNumberView = (TextView) findViewById(R.id.taxpayer_number);
		regPhoneView = (TextView) findViewById(R.id.reg_phone);
		companyNameView = (TextView) findViewById(R.id.company_name);
		bankNameView = (TextView) findViewById(R.id.bank_name);
		bankNumberView = (TextView) findViewById(R.id.bank_number);
		companyAddressView = (TextView) findViewById(R.id.company_address);
		companyAddressDetailView = (TextView) findViewById(R.id.company_address_detail);

		// The request is started last, once every view field has been looked up.
		loadZengInfo();
	}

}
