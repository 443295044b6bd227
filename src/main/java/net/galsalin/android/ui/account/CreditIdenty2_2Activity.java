/*
 * Final step of a credit application: collects three optional material photos and submits
 * everything gathered across the steps in one HTTP request. onCreate unwraps the step03, step02
 * and step01 bundles carried in from the earlier screens. Picking works as in the previous step:
 * showImageSourceDialog stores a slot in pickIndex, and onActivityResult fills that slot's encoded
 * string and preview. The submit button builds the request from the login key, any non-empty photo
 * strings and the fields of the three bundles, and hands the response to
 * CreditIdenty22SubmitCallback.
 */
package net.galsalin.android.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.File;

import com.dramevo.Constant.ImageUtil;
import net.talranor.android.R;
import net.tools.image.ImageBase64;
import net.selrozo.image.ToastUtils;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.ui.custom.LoadingDialog;
import net.galsalin.android.ui.custom.dialog.ActionSheetDialog;
import net.galsalin.android.ui.custom.dialog.TextColor;
import com.dramevo.net.http.builder.HttpRequestBuilder;
import com.dramevo.http.HttpManager;

/**
 * 申请授信其他材料
 * @Name CreditIdenty2_2Activity
 */
public class CreditIdenty2_2Activity extends Activity{

    /**
     * Bound in onCreate; the pairs map to slot indices 0, 1 and 2 in order.
     */
    @BindView(R.id.iv_property_pic1)
    ImageView ivPropertyPic1;
    @BindView(R.id.btn_property_pic1)
    Button btnPropertyPic1;

    @BindView(R.id.iv_driving_license_pic)
    ImageView ivDrivingLicensePic;
    @BindView(R.id.btn_driving_license_pic)
    Button btnDrivingLicensePic;

    @BindView(R.id.iv_transaction_details)
    ImageView ivTransactionDetails;
    @BindView(R.id.btn_transaction_details)
    Button btnTransactionDetails;

    /**
     * Encoded photos; unlike the bundle fields these are optional and are sent only when
     * non-empty.
     */
    private String propertyPicData, drivingLicensePicData, transactionDetailsData;
    /**
     * Application object, cast in onCreate, that supplies the login key at submit time.
     */
    private MyApp app;
    private Bundle step01Bundle, step02Bundle, step03Bundle;

    /**
     * Precondition: the launching intent carries step03, which holds step02, which holds step01;
     * if step03 or step02 is missing, the following getBundle call throws a NullPointerException.
     */
    private void loadBundles() {
        Intent intent = getIntent();
        step03Bundle = intent.getBundleExtra("step03");
        step02Bundle = step03Bundle.getBundle("step02");
        step01Bundle = step02Bundle.getBundle("step01");
    }

    /**
     * Defaults to slot 0; showImageSourceDialog resets it before each pick.
     */
    private int pickIndex = 0;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is treated as a camera result: the Bitmap under the extras key data is
        // encoded and shown as it is, with no rotation step.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Bundle extra=data.getExtras();
            Bitmap bitmap=(Bitmap)extra.get("data");
            // Unknown pickIndex values fall through every case, and nothing is stored.
            switch (pickIndex) {
                case 0:
                    propertyPicData = ImageBase64.encode(bitmap);
                    ivPropertyPic1.setVisibility(View.VISIBLE);
                    ivPropertyPic1.setImageBitmap(bitmap);
                    btnPropertyPic1.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_reupload));
                    break;
                case 1:
                    drivingLicensePicData = ImageBase64.encode(bitmap);
                    ivDrivingLicensePic.setVisibility(View.VISIBLE);
                    ivDrivingLicensePic.setImageBitmap(bitmap);
                    btnDrivingLicensePic.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_reupload));
                    break;
                case 2:
                    transactionDetailsData = ImageBase64.encode(bitmap);
                    ivTransactionDetails.setVisibility(View.VISIBLE);
                    ivTransactionDetails.setImageBitmap(bitmap);
                    btnTransactionDetails.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_reupload));
                    break;
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            switch (pickIndex) {
                case 0:
                    propertyPicData = uriToBase64(uri);
                    ivPropertyPic1.setImageURI(uri);
                    ivPropertyPic1.setVisibility(View.VISIBLE);
                    btnPropertyPic1.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_reupload));
                    break;
                case 1:
                    drivingLicensePicData = uriToBase64(uri);
                    ivDrivingLicensePic.setVisibility(View.VISIBLE);
                    ivDrivingLicensePic.setImageURI(uri);
                    btnDrivingLicensePic.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_reupload));
                    break;
                case 2:
                    transactionDetailsData = uriToBase64(uri);
                    ivTransactionDetails.setVisibility(View.VISIBLE);
                    ivTransactionDetails.setImageURI(uri);
                    btnTransactionDetails.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_reupload));
                    break;
            }
        }
    }

    /**
     * Set on each submit, since every call creates and shows a new dialog.
     */
    LoadingDialog loadingDialog;

    /**
     * 提交授信申请的信息
     */
    private void submitCreditInfo() {
        // Shown before the login check, so the empty-key branch has to dismiss it itself before
        // the toast.
        loadingDialog = new LoadingDialog(this, R.layout.view_tips_loading, "提交中...");
        loadingDialog.show();
        String loginKey = app.getLoginKey();
        if (TextUtils.isEmpty(loginKey)) {
            loadingDialog.dismiss();
            ToastUtils.showToast(this, "请登录");
        } else {
            String url = "https://www.shop.example/mobile/index.php?act=enterprise&op=member_applycredit";
            HttpRequestBuilder builder = HttpManager.createHttpRequestBuilder();
            builder.url(url);
            // The three photos from this screen are added only when non-empty, so submitting
            // without them omits their parameters entirely.
            if (!TextUtils.isEmpty(propertyPicData)) {
                builder.addParam("property_pic11", propertyPicData);
            }
            if (!TextUtils.isEmpty(drivingLicensePicData)) {
                builder.addParam("driving_license_pic1", drivingLicensePicData);
            }
            if (!TextUtils.isEmpty(transactionDetailsData)) {
                builder.addParam("transaction_details1", transactionDetailsData);
            }
            // All other parameters are added unconditionally; a missing bundle key makes getString
            // return null, and that value is passed to addParam as it is.
            builder.addParam("key", loginKey);
            builder.addParam("company_name", step01Bundle.getString("company_name"));
            builder.addParam("business_address", step01Bundle.getString("business_address"));
            builder.addParam("area_id", step01Bundle.getString("area_id"));
            builder.addParam("register_address", step01Bundle.getString("register_address"));
            builder.addParam("register_tel", step01Bundle.getString("register_tel"));
            builder.addParam("deposit_bank", step01Bundle.getString("deposit_bank"));
            builder.addParam("bank_account", step01Bundle.getString("bank_account"));
            builder.addParam("tax_certificate_pic", step02Bundle.getString("tax_certificate_pic"));
            builder.addParam("idcard_front_pic", step02Bundle.getString("idcard_front_pic"));
            builder.addParam("idcard_back_pic", step02Bundle.getString("idcard_back_pic"));
            builder.addParam("cooperation_pic", step02Bundle.getString("cooperation_pic"));
            // The guarantee, organization and license strings come from step03 under the keys
            // CreditIdenty2_1Activity used to store them.
            builder.addParam("guarantee_pic1", step03Bundle.getString("guarantee_pic1"));
            builder.addParam("organization_pic1", step03Bundle.getString("organization_pic1"));
            builder.addParam("license_pic1", step03Bundle.getString("license_pic1"));
            // Response handling goes to CreditIdenty22SubmitCallback, built with this activity.
            builder.build().execute(new CreditIdenty22SubmitCallback(this));
        }
    }

    /**
     * Same picker as the previous step, except that the camera item uses CameraCaptureListener2;
     * pickIndex is set first so the later result lands in the right slot.
     */
    private void showImageSourceDialog(int index) {
        pickIndex = index;
        new ActionSheetDialog(this)
                .create()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addItem("拍照", TextColor.Blue, new CameraCaptureListener2(this))
                .addItem("相册", TextColor.Blue, new GalleryPickListener(this)).show();
    }

    /**
     * Same steps as the previous screen's version: resolve the file, decode it, rotate by the
     * degree read from its path and encode; on any exception it logs, shows a toast and returns
     * null.
     */
    private String uriToBase64(Uri uri) {
        String encode = null;
        try
        {

            File file = ImageUtil.getFileFromUri(this, uri);

            Bitmap bitMap = ImageUtil.decodeBitmap(this, Uri.fromFile(file));

            String picturePath = file.getAbsolutePath();

            int degree = ImageUtil.readPictureDegree(picturePath);

            Bitmap image = ImageUtil.rotateBitmap(bitMap, degree);

            encode = ImageBase64.encode(image);
        }catch (Exception e)
        {
           e.printStackTrace();
           ToastUtils.showToast(this, "图片读取失败，请重新选择");
        }

        return encode;
    }

    @OnClick({R.id.ll_backup, R.id.tv_submit, R.id.btn_property_pic1, R.id.btn_driving_license_pic, R.id.btn_transaction_details})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_backup:
                finish();
                break;
            case R.id.btn_property_pic1:
                showImageSourceDialog(0);
                break;
            case R.id.btn_driving_license_pic:
                showImageSourceDialog(1);
                break;
            case R.id.btn_transaction_details:
                showImageSourceDialog(2);
                break;
            // No completeness check is made here, since every photo on this screen is optional.
            case R.id.tv_submit:
                submitCreditInfo();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_identy3);
        app = (MyApp) getApplication();
        ButterKnife.bind(this);
        // Bundles are loaded once here, not on each resume as in the previous step, so they stay
        // fixed for the life of this activity.
        loadBundles();
    }
}
