/*
 * Collects three material photos for a credit application and passes them on with the earlier
 * step's data. Each upload button calls showImageSourceDialog with a slot index, which records it
 * in pickIndex and offers camera or gallery. The result comes back through onActivityResult, which
 * uses pickIndex to choose the slot, stores the image as an encoded string, shows a preview and
 * switches the button to its reupload look. The next-step button requires all three strings, then
 * nests them with the step02 bundle from the launching intent into a step03 bundle for
 * CreditIdenty2_2Activity.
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
import net.galsalin.android.ui.custom.dialog.ActionSheetDialog;
import net.galsalin.android.ui.custom.dialog.TextColor;

/**
 * 申请授信保证材料辅助信息收集类
 * @Name CreditIdenty2_1Activity
 */
public class CreditIdenty2_1Activity extends Activity{

    /**
     * Bound by ButterKnife.bind in onCreate; the three image and button pairs map to slot indices
     * 0, 1 and 2 in that order.
     */
    @BindView(R.id.iv_guarantee_pic1)
    ImageView ivGuaranteePic1;
    @BindView(R.id.btn_guarantee_pic1)
    Button btnGuaranteePic1;
    @BindView(R.id.iv_organization_pic1)
    ImageView ivOrganizationPic1;
    @BindView(R.id.btn_organization_pic1)
    Button btnOrganizationPic1;
    @BindView(R.id.iv_license_pic1)
    ImageView ivLicensePic1;;
    @BindView(R.id.btn_license_pic1)
    Button btnLicensePic1;

    /**
     * Encoded image per slot; null until a pick succeeds, and set back to null when a gallery
     * image fails to decode.
     */
    private String guaranteePicData, organizationPicData, licensePicData;
    /**
     * Slot chosen before the picker opens; onActivityResult reads it later, so it must stay
     * unchanged between the dialog and the result.
     */
    private int pickIndex;
    private Bundle step02Bundle;

    /**
     * Re-read on every resume from the launching intent's step02 extra; it is null if that extra
     * is absent and is passed on to the next screen as it is.
     */
    private void loadStep02Bundle() {
        Intent intent = getIntent();
        step02Bundle = intent.getBundleExtra("step02");
    }

    /**
     * 处理拍照和相册选图的回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from CameraCaptureListener; the camera returns a thumbnail Bitmap
        // under the extras key data, which is encoded and previewed directly.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Bundle extra=data.getExtras();
            Bitmap bitmap=(Bitmap)extra.get("data");
            // A pickIndex outside 0 to 2 matches no case, and the result is dropped.
            switch (pickIndex) {
                case 0:
                    guaranteePicData = ImageBase64.encode(bitmap);
                    ivGuaranteePic1.setVisibility(View.VISIBLE);
                    ivGuaranteePic1.setImageBitmap(bitmap);
                    btnGuaranteePic1.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_reupload));
                    break;
                case 1:
                    organizationPicData = ImageBase64.encode(bitmap);
                    ivOrganizationPic1.setVisibility(View.VISIBLE);
                    ivOrganizationPic1.setImageBitmap(bitmap);
                    btnOrganizationPic1.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_reupload));
                    break;
                case 2:
                    licensePicData = ImageBase64.encode(bitmap);
                    ivLicensePic1.setVisibility(View.VISIBLE);
                    ivLicensePic1.setImageBitmap(bitmap);
                    btnLicensePic1.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_reupload));
                    break;
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            switch (pickIndex) {
                case 0:
                    guaranteePicData = uriToBase64(uri);
                    ivGuaranteePic1.setImageURI(uri);
                    ivGuaranteePic1.setVisibility(View.VISIBLE);
                    btnGuaranteePic1.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_reupload));
                    break;
                case 1:
                    organizationPicData = uriToBase64(uri);
                    ivOrganizationPic1.setVisibility(View.VISIBLE);
                    ivOrganizationPic1.setImageURI(uri);
                    btnOrganizationPic1.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_reupload));
                    break;
                case 2:
                    licensePicData = uriToBase64(uri);
                    ivLicensePic1.setVisibility(View.VISIBLE);
                    ivLicensePic1.setImageURI(uri);
                    btnLicensePic1.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_reupload));
                    break;
            }
        }
    }


    private void showImageSourceDialog(int index) {
        pickIndex = index;
        ActionSheetDialog dialog = new ActionSheetDialog(this)
                .create()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addItem("拍照", TextColor.Blue, new CameraCaptureListener(this))
                .addItem("相册", TextColor.Blue, new GalleryPickListener(this));
        dialog.show();
    }

    /**
     * Resolves the URI to a file, decodes it, rotates it by the degree read from the file path and
     * encodes the rotated bitmap. Any exception along the way is printed, a toast asks the user to
     * choose again, and null is returned, which the next-step check then treats as missing.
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

    @OnClick({R.id.ll_backup, R.id.tv_nextStep, R.id.btn_guarantee_pic1, R.id.btn_organization_pic1, R.id.btn_license_pic1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_backup:
                finish();
                break;
            case R.id.tv_nextStep:  //前往授信申请3
                // TextUtils.isEmpty is true for null as well as for an empty string, so a slot
                // never picked and a slot whose decoding failed both block the step here.
                if (TextUtils.isEmpty(guaranteePicData) || TextUtils.isEmpty(organizationPicData) || TextUtils.isEmpty(licensePicData)) {
                    ToastUtils.showToast(this, "请将资料填写完整");
                    return;
                }
                Intent intent = new Intent(this, CreditIdenty2_2Activity.class);
                Bundle step03Bundle = new Bundle();
                step03Bundle.putString("guarantee_pic1", guaranteePicData);
                step03Bundle.putString("organization_pic1", organizationPicData);
                step03Bundle.putString("license_pic1", licensePicData);
                // The earlier bundle is nested rather than merged, so CreditIdenty2_2Activity
                // unwraps step03, then step02, then step01 from it.
                step03Bundle.putBundle("step02", step02Bundle);
                intent.putExtra("step03", step03Bundle);
                startActivity(intent);
                break;
            case R.id.btn_guarantee_pic1: //选择担保材料照片
                showImageSourceDialog(0);
                break;
            case R.id.btn_organization_pic1: //选择机构代码材料照片
                showImageSourceDialog(1);
                break;
            case R.id.btn_license_pic1:  //选择工商执照材料照片
                showImageSourceDialog(2);
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_identy2);
        // Must follow setContentView, since the bound views are looked up in the layout just set.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadStep02Bundle();
    }
}
