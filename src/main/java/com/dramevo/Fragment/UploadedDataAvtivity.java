/*
 * Screen that shows a logged-in user's purchase details: onCreate binds views and click handlers,
 * then requests the info with the login key through UploadedDataCallback. Three rows open
 * LookLargePhotoActivity, passing a URL read from buyInfo's time, amount and shipping-fee values;
 * buyInfo is null until assigned elsewhere.
 */
package com.dramevo.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dramevo.model.OrderInfo;
import com.dramevo.http.HttpManager;

import net.selrozo.image.ToastUtils;
import net.talranor.android.R;
import net.galsalin.android.common.MyApp;

public class UploadedDataAvtivity extends Activity implements View.OnClickListener {

	private MyApp app;

	OrderInfo buyInfo;
	Handler handler = new UploadedDataHandler(this);

	public void loadBuyInfo() {
		String key = app.getLoginKey();
		// An empty or missing key shows a toast and sends nothing.
		if (TextUtils.isEmpty(key)) {
			ToastUtils.showLongToast(UploadedDataAvtivity.this,
					R.string.long_key);
		} else {
			HttpManager.createHttpRequestBuilder()
					.url("http://www.shop.example/mobile/index.php?act=enterprise&op=get_buy_info")
					.addParam("key", key).build().execute(new UploadedDataCallback(this));
		}
	}

	TextView companyNameView;
	TextView contactsPhoneView;
	private RelativeLayout lisenLayout;
	private RelativeLayout cardUpLayout;
	private RelativeLayout cardDownLayout;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_Back:
			this.finish();
			break;
		// Each row checks buyInfo for null and its value for emptiness; if either holds, the tap
		// is ignored.
		case R.id.rl_look_lisen:
			if (buyInfo != null) {
				if (!TextUtils.isEmpty(buyInfo.getTime())) {
					Intent intent = new Intent(UploadedDataAvtivity.this,
							LookLargePhotoActivity.class);
					// getTime's value is what LookLargePhotoActivity receives as "url".
					intent.putExtra("url", buyInfo.getTime());
					UploadedDataAvtivity.this.startActivity(intent);
				}
			}
			break;
		case R.id.rl_look_card_up:
			if (buyInfo != null) {
				if (!TextUtils.isEmpty(buyInfo.getAmount())) {
					Intent intent = new Intent(UploadedDataAvtivity.this,
							LookLargePhotoActivity.class);
					// Here the amount value is passed as the image URL.
					intent.putExtra("url", buyInfo.getAmount());
					UploadedDataAvtivity.this.startActivity(intent);
				}
			}
			break;
		case R.id.rl_look_card_down:
			if (buyInfo != null) {
				if (!TextUtils.isEmpty(buyInfo.getShippingFee())) {
					Intent intent = new Intent(UploadedDataAvtivity.this,
							LookLargePhotoActivity.class);
					// The shipping-fee value is passed as the image URL.
					intent.putExtra("url", buyInfo.getShippingFee());
					UploadedDataAvtivity.this.startActivity(intent);
				}
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.check_info);
		// app is assigned before loadBuyInfo, which reads the login key from it.
		app = (MyApp) getApplication();
		findViewById(R.id.ll_Back).setOnClickListener(this);

		companyNameView = (TextView) findViewById(R.id.tv_company_name);
		contactsPhoneView = (TextView) findViewById(R.id.contacts_phone);
		lisenLayout = (RelativeLayout) findViewById(R.id.rl_look_lisen);
		cardUpLayout = (RelativeLayout) findViewById(R.id.rl_look_card_up);
		cardDownLayout = (RelativeLayout) findViewById(R.id.rl_look_card_down);

		// The three rows share this activity as listener; onClick tells them apart by view id.
		lisenLayout.setOnClickListener(UploadedDataAvtivity.this);
		cardUpLayout.setOnClickListener(UploadedDataAvtivity.this);
		cardDownLayout.setOnClickListener(UploadedDataAvtivity.this);

		// The request is sent only after all views and listeners are in place.
		loadBuyInfo();
	}
}
