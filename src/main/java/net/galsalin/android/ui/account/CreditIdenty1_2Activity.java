/*
 * Step two of the credit application collects four images as Base64 strings: the tax certificate,
 * the front and back of the ID card, and the cooperation picture. A button opens an action sheet
 * offering camera or gallery and records which slot is being filled in pickIndex. onActivityResult
 * then uses pickIndex to store the encoded image, show a preview and restyle that slot's button.
 * Moving on requires all four strings. They are bundled with step one's data and sent to
 * CreditIdenty2_1Activity under "step02".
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

import com.dramevo.Constant.ImageUtil;

import java.io.File;

import net.selrozo.image.ToastUtils;
import net.tools.image.ImageBase64;
import net.talranor.android.R;
import net.galsalin.android.ui.custom.dialog.ActionSheetDialog;
import net.galsalin.android.ui.custom.dialog.TextColor;

public class CreditIdenty1_2Activity extends Activity {
    
    @BindView(R.id.btn_tax_certificate_pic)
    Button                        btnTaxCertificatePic;
    @BindView(R.id.btn_idcard_front_pic)
    Button                        btnIdcardFrontPic;
    @BindView(R.id.btn_idcard_back_pic)
    Button                        btnIdcardBackPic;
    @BindView(R.id.btn_cooperation_pic)
    Button                        btnCooperationPic;
    @BindView(R.id.iv_tax_certificate_pic)
    ImageView                     ivTaxCertificatePic;
    @BindView(R.id.iv_idcard_front_pic)
    ImageView                     ivIdcardFrontPic;
    @BindView(R.id.iv_idcard_back_pic)
    ImageView                     ivIdcardBackPic;
    @BindView(R.id.iv_cooperation_pic)
    ImageView                     ivCooperationPic;
    /**
     * Holds the "basicData" bundle from step one. It is passed on unchanged and never read field
     * by field here.
     */
    private Bundle   basicData;  //第一步的数据
    private String   taxCertificatePic;
    private String   idcardFrontPic;
    private String   idcardBackPic;
    private String   cooperationPic;
    /**
     * Selects the image slot: 0 tax certificate, 1 ID card front, 2 ID card back, 3 cooperation
     * picture. It is shared between showPickDialog and onActivityResult, so only the slot picked
     * most recently receives the next result.
     */
    private int pickIndex = 0;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_identy1_2);
        // Reads only the launching intent, so it does not depend on the views bound on the next
        // line.
        loadBasicData();
        ButterKnife.bind(this);
    }
    
    /**
     * Resolves the URI to a file and decodes it into a bitmap. It then rotates the bitmap by the
     * angle read from the file's path and Base64-encodes the result. Any exception on that path
     * shows a toast and returns null.
     */
    private String readImageUri(Uri uri) {
        String string = null;
        try {
            File file = ImageUtil.getFileFromUri(this, uri);
            string = ImageBase64.encode(ImageUtil.rotateBitmap(ImageUtil.decodeBitmap(this, Uri.fromFile(file)),
                    ImageUtil.readPictureDegree(file.getAbsolutePath())));
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(this, "图片读取失败，请重新选择");
        }
        return string;
    }
    
    
    /**
     * 获取第一步提交的审核数据
     */
    private void loadBasicData() {
        // Yields null when the extra is absent. That null is later passed on through putBundle.
        basicData = this.getIntent().getBundleExtra("basicData");
    }
    
    
    /**
     * 选择获取图片的方式
     */
    private void showPickDialog(int index) {
        // Must be set before the dialog opens, because the result callback reads it to decide
        // which slot is filled.
        pickIndex = index;
        // The dialog cannot be dismissed by cancelling or by touching outside it. Each item gets a
        // listener created with this activity.
        new ActionSheetDialog(this).create().setCancelable(false).setCanceledOnTouchOutside(false)
                                   .addItem("拍照", TextColor.Blue, new CameraCaptureListener3(this))
                                   .addItem("相册", TextColor.Blue, new GalleryPickListener(this)).show();
    }
    
    
    /**
     * 从相机或相册获取到图片, 回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri;
        // Results other than RESULT_OK are ignored, so the slot keeps its earlier image or stays
        // empty.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 1:  //SELECT_PIC_BY_TACK_PHOTO
                    // The camera result carries a Bitmap in the "data" extra. It is encoded
                    // directly, without the file decoding and rotation used for gallery picks.
                    Bitmap photo = (Bitmap) data.getExtras()
                                                .get("data"); //将返回的data转成Bitmap格式
                    switch (pickIndex) {
                        case 0:
                            taxCertificatePic = ImageBase64.encode(photo);
                            ivTaxCertificatePic.setVisibility(View.VISIBLE);
                            ivTaxCertificatePic.setImageBitmap(photo);
                            // Swapping the button background to the re-upload selector shows that
                            // this slot already holds an image.
                            btnTaxCertificatePic.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_reupload));
                            break;
                        case 1:
                            idcardFrontPic = ImageBase64.encode(photo);
                            ivIdcardFrontPic.setVisibility(View.VISIBLE);
                            ivIdcardFrontPic.setImageBitmap(photo);
                            btnIdcardFrontPic.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_reupload));
                            break;
                        case 2:
                            idcardBackPic = ImageBase64.encode(photo);
                            ivIdcardBackPic.setVisibility(View.VISIBLE);
                            ivIdcardBackPic.setImageBitmap(photo);
                            btnIdcardBackPic.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_reupload));
                            break;
                        case 3:
                            cooperationPic = ImageBase64.encode(photo);
                            ivCooperationPic.setVisibility(View.VISIBLE);
                            ivCooperationPic.setImageBitmap(photo);
                            btnCooperationPic.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_reupload));
                            break;
                    }
                    break;
                case 2: //SELECT_PIC_BY_PICK_PHOTO
                    uri = data.getData();
                    switch (pickIndex) {
                        case 0:
                            // If readImageUri returns null, the preview below still loads from the
                            // URI, but the slot stays empty and the next-step check refuses to
                            // continue.
                            taxCertificatePic = readImageUri(uri);
                            ivTaxCertificatePic.setImageURI(uri);
                            ivTaxCertificatePic.setVisibility(View.VISIBLE);
                            btnTaxCertificatePic.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_reupload));
                            break;
                        case 1:
                            idcardFrontPic = readImageUri(uri);
                            ivIdcardFrontPic.setVisibility(View.VISIBLE);
                            ivIdcardFrontPic.setImageURI(uri);
                            btnIdcardFrontPic.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_reupload));
                            break;
                        case 2:
                            idcardBackPic = readImageUri(uri);
                            ivIdcardBackPic.setVisibility(View.VISIBLE);
                            ivIdcardBackPic.setImageURI(uri);
                            btnIdcardBackPic.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_reupload));
                            break;
                        case 3:
                            cooperationPic = readImageUri(uri);
                            ivCooperationPic.setVisibility(View.VISIBLE);
                            ivCooperationPic.setImageURI(uri);
                            btnCooperationPic.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_reupload));
                            break;
                    }
                    break;
            }
        }
    }
    
    @OnClick({R.id.ll_backup, R.id.tv_nextStep, R.id.btn_tax_certificate_pic, R.id.btn_idcard_front_pic, R.id.btn_idcard_back_pic, R.id.btn_cooperation_pic})
    public void onClick(View view) {
        switch (view.getId()) {
            // The four buttons map to indices 0 to 3, in the same order as the pickIndex cases in
            // onActivityResult.
            case R.id.btn_tax_certificate_pic:
                showPickDialog(0);
                break;
            case R.id.btn_idcard_front_pic:
                showPickDialog(1);
                break;
            case R.id.btn_idcard_back_pic:
                showPickDialog(2);
                break;
            case R.id.btn_cooperation_pic:
                showPickDialog(3);
                break;
            case R.id.ll_backup:
                finish();
                break;
            case R.id.tv_nextStep:
                // TextUtils.isEmpty treats null as empty, so a slot never filled or a failed
                // gallery read blocks this step with a toast.
                if (TextUtils.isEmpty(taxCertificatePic) || TextUtils.isEmpty(idcardFrontPic) || TextUtils.isEmpty(
                    idcardBackPic) || TextUtils.isEmpty(cooperationPic)) {
                    ToastUtils.showToast(this, "请将资料填写完整");
                    break;
                }
                Intent intent = new Intent(CreditIdenty1_2Activity.this, CreditIdenty2_1Activity.class);
                Bundle bundle = new Bundle();
                // The result looks like "step02" holding the four image strings, plus "step01",
                // which holds step one's bundle with keys such as company_name.
                bundle.putString("tax_certificate_pic", taxCertificatePic);
                bundle.putString("idcard_front_pic", idcardFrontPic);
                bundle.putString("idcard_back_pic", idcardBackPic);
                bundle.putString("cooperation_pic", cooperationPic);
                bundle.putBundle("step01", basicData);
                intent.putExtra("step02", bundle);
                startActivity(intent);
                break;
        }
    }
}
