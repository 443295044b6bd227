/*
 * Lets a user attach up to three photos and submit them, along with contact and company details,
 * to an enterprise certification endpoint. Each picker button starts SelectPhotoActivity with its
 * own request code (1, 2 or 3). onActivityResult maps that code to a slot, and loadImage decodes,
 * rotates, Base64-encodes and previews the image, keeping the text in one of three fields.
 * Pressing the submit view sends the details from the launching intent plus whichever images are
 * set. The loading dialog is built in onCreate and must exist before submitEnterprise shows it.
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
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.dramevo.Constant.ImageUtil;
import com.dramevo.http.HttpManager;
import com.dramevo.net.http.builder.HttpRequestBuilder;
import net.talranor.android.R;
import net.selrozo.image.ToastUtils;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.ui.custom.LoadingDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class EnterpriseCertificationTwoActivity extends Activity implements
		OnClickListener {
	private ImageView lisenImageView, upImageView, downImageView;
	private Button lisenButton, upButton, downButton;

	private MyApp app;
	private String contactName;
	private String contactPhone;
	private String companyName;
	int requestCodeBase = 0x6F;
	private String bankName = null;
	private String bankAccount = null;
	/**
	 * Base64 text of the chosen images. Each is null until a photo is loaded and is left out of
	 * the request while empty.
	 */
	String businessLicense;
	String idCardFront;
	String idCardBack;
	/**
	 * Static, so every instance of this activity shares it; showLoadingDialog replaces it and
	 * onDestroy clears it.
	 */
	static LoadingDialog loadingDialog;

	/**
	 * type selects the slot: "lisens", "up" or "down". Any other value encodes the image but
	 * stores and shows nothing.
	 */
	private void loadImage(Uri uri, String type) {
		try {
			File file = ImageUtil.getFileFromUri(this, uri);
			Bitmap bitmap = ImageUtil.decodeBitmap(this, Uri.fromFile(file));
			// The bitmap is turned by the degree read from the file, so the preview and the upload
			// are upright.
			int degree = ImageUtil.readPictureDegree(file.getAbsolutePath());
			bitmap = ImageUtil.rotateBitmap(bitmap, degree);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// PNG is lossless, so the quality value 100 has no effect; the upload is full-size PNG
			// data.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
			byte[] data = baos.toByteArray();
			// Base64.DEFAULT breaks the output into lines, so the stored string contains newlines.
			data = Base64.encode(data, Base64.DEFAULT);

			if (type.equals("lisens")) {
				businessLicense = new String(data);
				lisenImageView.setImageBitmap(bitmap);
				lisenImageView.setVisibility(View.VISIBLE);
				lisenButton.setBackgroundResource(R.drawable.btn_navre_selector);
			} else if (type.equals("up")) {
				idCardFront = new String(data);
				upImageView.setImageBitmap(bitmap);
				upImageView.setVisibility(View.VISIBLE);
				upButton.setBackgroundResource(R.drawable.btn_navre_selector);
			} else if (type.equals("down")) {
				idCardBack = new String(data);
				downImageView.setImageBitmap(bitmap);
				downImageView.setVisibility(View.VISIBLE);
				downButton.setBackgroundResource(R.drawable.btn_navre_selector);
			}
		} catch (Exception e) {
			e.getStackTrace();
			Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
		}

	}

	private void showLoadingDialog() {
		// Dismisses a dialog still showing from another instance before the static reference is
		// overwritten.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		loadingDialog = new LoadingDialog(this, R.layout.view_tips_loading,
				"数据提交中...");
		loadingDialog.setCancelable(false);// 不可以用“返回键”取消
		loadingDialog.setCanceledOnTouchOutside(false);
	}

	public void submitEnterprise(String contactName, String contactPhone,
			String companyName, String bankName, String bankAccount) {
		String key = app.getLoginKey();
		// Without a login key nothing is sent and the dialog stays hidden.
		if (TextUtils.isEmpty(key)) {
			ToastUtils.showLongToast(getApplicationContext(), R.string.long_key);
		} else {
			// Relies on onCreate having run showLoadingDialog; until then loadingDialog is null.
			loadingDialog.show();
			HttpRequestBuilder build = HttpManager
					.createHttpRequestBuilder();
			build.url("https://www.shop.example/mobile/index.php?act=enterprise&op=enterprise_step1")
					.param("key", key)
					.param("contact_name", contactName)
					.param("contact_phone", contactPhone)
					.param("company_name", companyName);
			// Images are optional: each is sent only after loadImage has filled it.
			if (!TextUtils.isEmpty(businessLicense))
				build.param("business_license", businessLicense);
			if (!TextUtils.isEmpty(idCardFront))
				build.param("idcardf", idCardFront);
			if (!TextUtils.isEmpty(idCardBack))
				build.param("idcardb", idCardBack);

			build.build().execute(
					new EnterpriseUploadCallback(
							EnterpriseCertificationTwoActivity.this));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes 1, 2 and 3 match the three picker buttons in onClick. A pick that did not
		// return RESULT_OK is ignored.
		if (resultCode == Activity.RESULT_OK && requestCode == 1) {
			try {
				if (data != null) {
					Uri uri = data.getData();
					if (uri != null) {
						loadImage(uri, "lisens");
					}
				}
			} catch (Exception e) {
				e.getStackTrace();
			}
		} else if (resultCode == Activity.RESULT_OK && requestCode == 2) {
			if (data != null) {
				Uri uri = data.getData();
				if (uri != null) {
					loadImage(uri, "up");
				}
			}

		} else if (resultCode == Activity.RESULT_OK && requestCode == 3) {
			if (data != null) {
				Uri uri = data.getData();
				if (uri != null) {
					loadImage(uri, "down");
				}
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		int i = v.getId();
		if (i == R.id.back) {
			finish();

		} else if (i == R.id.LinearLayout) {
			submitEnterprise(contactName, contactPhone, companyName,
					bankName, bankAccount);

		} else if (i == R.id.btn_up_lisen) {
			startActivityForResult(new Intent(this, SelectPhotoActivity.class),
					1);

		} else if (i == R.id.btn_up_card_one) {
			startActivityForResult(new Intent(this, SelectPhotoActivity.class),
					2);

		} else if (i == R.id.btn_up_card_two) {
			startActivityForResult(new Intent(this, SelectPhotoActivity.class),
					3);

		} else {
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.enterprisecertificationwritetwo);
		findViewById(R.id.back).setOnClickListener(this);

		lisenButton = (Button) findViewById(R.id.btn_up_lisen);
		lisenButton.setOnClickListener(this);
		upButton = (Button) findViewById(R.id.btn_up_card_one);
		upButton.setOnClickListener(this);
		downButton = (Button) findViewById(R.id.btn_up_card_two);
		downButton.setOnClickListener(this);

		findViewById(R.id.LinearLayout).setOnClickListener(this);

		lisenImageView = (ImageView) findViewById(R.id.Iv_lisen);
		upImageView = (ImageView) findViewById(R.id.Iv_up);
		downImageView = (ImageView) findViewById(R.id.Iv_down);

		app = (MyApp) this.getApplication();

		// The previous step must pass a "DATA" bundle holding name, phone and company; these are
		// sent unchanged on submit.
		Bundle bundlex = getIntent().getBundleExtra("DATA");
		contactName = bundlex.getString("name");
		contactPhone = bundlex.getString("phone");
		companyName = bundlex.getString("company");

		// Only builds the dialog; it is shown when the user submits.
		showLoadingDialog();
	}

	@Override
	protected void onDestroy() {
		// Clearing the static reference lets the dialog and this activity be released.
		if (loadingDialog != null) {
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			loadingDialog = null;
		}
		super.onDestroy();
	}
}
