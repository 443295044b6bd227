/*
 * Second step of the enterprise form: onCreate reads the seven text fields from the "DATA" bundle,
 * and the user may pick two photos through SelectPhotoActivity. Each picked image is decoded,
 * rotated, PNG-encoded and kept as a Base64 string. submitEnterprise then posts the text fields
 * plus any images with the login key, handing the reply to ValueAddedUploadCallback. A static
 * loading dialog is created in onCreate, shown on submit and dismissed in onDestroy.
 */
package com.dramevo.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.dramevo.Constant.ImageUtil;
import com.dramevo.http.HttpManager;
import com.dramevo.net.http.builder.HttpRequestBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;

import net.selrozo.image.ToastUtils;
import net.talranor.android.R;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.ui.custom.LoadingDialog;

public class ValueAddedNextActivity extends Activity implements
		View.OnClickListener {
	private Button lisenButton;
	private Button cardUpButton;
	private ImageView lisenImage;
	private ImageView cardUpImage;
	private MyApp app;
	/**
	 * Base64 PNG data of the picked images; null until a pick succeeds, and left out of the upload
	 * while empty.
	 */
	private String lisenBase64;
	private String cardUpBase64;

	private String taxpayerNumber;
	private String phone;
	private String company;
	private String bankName;
	private String bankNumber;
	private String companyAddress;
	private String companyAddressDetail;
	/**
	 * Static, so it is shared by every instance of this activity; the latest showLoadingDialog
	 * call replaces it and any instance's onDestroy clears it.
	 */
	static LoadingDialog loadingDialog;
	int requestCode = 111;

	private void handlePickedImage(Uri data, String type) {
		try {
			// The picked URI is resolved to a file first because the rotation angle is read from
			// the file's absolute path.
			File mPhotoFile = ImageUtil.getFileFromUri(this, data);
			Uri uri = Uri.fromFile(mPhotoFile);
			Bitmap photoBitmap = ImageUtil.decodeBitmap(this, uri);
			Bitmap thumBitmap = ImageUtil.rotateBitmap(photoBitmap,
					ImageUtil.readPictureDegree(mPhotoFile.getAbsolutePath()));
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// PNG is lossless, so the quality of 100 is ignored; the whole stream is then
			// Base64-encoded with DEFAULT flags, which add line breaks.
			thumBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
			byte[] data2 = Base64.encode(baos.toByteArray(), Base64.DEFAULT);
			// The type chooses which preview and string to update; any other type, such as "down",
			// leaves both unchanged.
			if (type.equals("lisens")) {
				lisenBase64 = new String(data2);
				lisenImage.setImageBitmap(thumBitmap);
				lisenImage.setVisibility(View.VISIBLE);
				lisenButton.setBackgroundResource(R.drawable.btn_navre_selector);
			} else if (type.equals("up")) {
				cardUpBase64 = new String(data2);
				cardUpImage.setImageBitmap(thumBitmap);
				cardUpImage.setVisibility(View.VISIBLE);
				cardUpButton.setBackgroundResource(R.drawable.btn_navre_selector);
			}
		} catch (Exception e) {
			e.getStackTrace();
			Toast.makeText(this, "图片读取失败，请重新选择", Toast.LENGTH_LONG).show();
		}
	}

	private void showLoadingDialog() {
		// A dialog already on screen is dismissed before the field is replaced, since the old
		// reference is lost afterwards.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		loadingDialog = new LoadingDialog(this, R.layout.view_tips_loading,
				"数据提交中...");
		loadingDialog.setCancelable(false);
		loadingDialog.setCanceledOnTouchOutside(false);
	}

	public void submitEnterprise(String taxpayerNumber, String phone,
			String company, String bankName, String bankNumber,
			String companyAddress, String companyAddressDetail) {
		String key = app.getLoginKey();
		if (TextUtils.isEmpty(key)) {
			ToastUtils.showLongToast(getApplicationContext(),
					R.string.long_key);
		} else {
			// Relies on showLoadingDialog having run in onCreate; the dialog cannot be cancelled
			// by the user.
			loadingDialog.show();
			HttpRequestBuilder builder = HttpManager.createHttpRequestBuilder();
			builder.url("https://www.shop.example/mobile/index.php?act=enterprise&op=enterprise_step2");
			builder.addParam("key", key);
			builder.addParam("taxpayer_number", taxpayerNumber);
			builder.addParam("reg_phone", phone);
			builder.addParam("company_name", company);
			builder.addParam("bank_name", bankName);
			builder.addParam("bank_number", bankNumber);
			builder.addParam("company_address", companyAddress);
			builder.addParam("company_address_xiang", companyAddressDetail);
			// Images are optional: an unpicked one simply omits its parameter.
			if (!TextUtils.isEmpty(lisenBase64)) {
				builder.addParam("taxpayer_zige", lisenBase64);
			}
			if (!TextUtils.isEmpty(cardUpBase64)) {
				builder.addParam("bank_yunxu", cardUpBase64);
			}
			builder.build().execute(new ValueAddedUploadCallback(this));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			// Request codes 1 and 2 come from the two upload buttons in onClick; 3 maps to type
			// "down".
			if (requestCode == 1) {
				try {
					if (data != null) {
						if (data.getData() != null) {
							handlePickedImage(data.getData(), "lisens");
						}
					}
				} catch (Exception e) {
					e.getStackTrace();
				}
			} else if (requestCode == 2) {
				if (data != null) {
					if (data.getData() != null) {
						handlePickedImage(data.getData(), "up");
					}
				}
			} else if (requestCode == 3) {
				if (data != null) {
					if (data.getData() != null) {
						handlePickedImage(data.getData(), "down");
					}
				}
			}
		}
		// super is called for every result, including cancelled ones.
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			this.finish();
			break;
		case R.id.btn_up_lisen:
			startActivityForResult(
					new Intent(ValueAddedNextActivity.this,
							SelectPhotoActivity.class), 1);
			break;
		case R.id.btn_up_card_one:
			startActivityForResult(
					new Intent(ValueAddedNextActivity.this,
							SelectPhotoActivity.class), 2);
			break;
		case R.id.LinearLayout:
			submitEnterprise(taxpayerNumber, phone, company, bankName,
					bankNumber, companyAddress, companyAddressDetail);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_value_added_next);

		lisenButton = (Button) findViewById(R.id.btn_up_lisen);
		lisenButton.setOnClickListener(this);

		cardUpButton = (Button) findViewById(R.id.btn_up_card_one);
		cardUpButton.setOnClickListener(this);
		lisenImage = (ImageView) findViewById(R.id.Iv_lisen);
		findViewById(R.id.LinearLayout).setOnClickListener(this);
		cardUpImage = (ImageView) findViewById(R.id.Iv_up);

		app = (MyApp) getApplication();

		Intent intent = getIntent();
		Bundle bundle = intent.getBundleExtra("DATA");
		// The keys match those ValueAddedActivity.submit writes; the activity expects that bundle
		// to be present.
		taxpayerNumber = bundle.getString("taxpayer_number");
		phone = bundle.getString("phone");
		company = bundle.getString("company");
		bankName = bundle.getString("bank_name");
		bankNumber = bundle.getString("bank_number");
		companyAddress = bundle.getString("company_address");
		companyAddressDetail = bundle.getString("company_address_xiang");
		showLoadingDialog();
	}

	@Override
	protected void onDestroy() {
		// Dismisses and drops the static dialog before the activity goes away, so a later instance
		// starts without it.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		super.onDestroy();
	}

}
