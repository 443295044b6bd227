/*
 * Shows one goods order from values passed in the launching intent: name, total and quantity as
 * text, plus an image loaded from a URL. One onClick switch handles three views. Back closes the
 * screen. The pickup button asks for confirmation, and on confirm returns a result to the caller
 * and closes. Contact service shows a hotline in a dialog and, on confirm, tries to place the call
 * directly, falling back to opening the dialer when calling is refused.
 */
package net.galsalin.android.mifinance.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.image.loader.ImageLoader;

import net.talranor.android.R;
import net.galsalin.android.ui.custom.dialog.AlertDialogBuilder;

public class GoodsOrderInfoActivity extends Activity implements View.OnClickListener{
    private TextView tv_name;
    private TextView tv_mobile;
    private TextView tv_address;
    private TextView tv_store_name;
    private TextView tv_goods_name;
    private TextView tv_goods_price_n;
    private TextView tv_goods_num;
    private ImageView iv_image;
    private TextView tv_invoice;
    private String image_url;
    private String getTrue_name;
    private String getGoods_total;
    private String getGoods_num;
    private String getMob_phone;
    private String getAddress;
    /**
     * Passed as the result code when the pickup confirmation finishes the activity.
     */
    int RequestCode = 100;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_order_info);
        findViewById(R.id.re_contact_kf).setOnClickListener(this);
        findViewById(R.id.ll_Back).setOnClickListener(this);
        findViewById(R.id.btn_tihuo).setOnClickListener(this);

        Intent intent = getIntent();
        // A missing extra gives null, and TextView shows null text as empty, so the screen still
        // opens with blank fields.
        image_url = intent.getStringExtra("image_url");
        getTrue_name = intent.getStringExtra("getTrue_name");
        getGoods_total = intent.getStringExtra("getGoods_total");
        getGoods_num = intent.getStringExtra("getGoods_num");

        tv_goods_name = (TextView) findViewById(R.id.tv_goods_name);
        tv_goods_price_n = (TextView) findViewById(R.id.tv_goods_price_n);
        tv_goods_num = (TextView) findViewById(R.id.tv_goods_num);
        iv_image = (ImageView) findViewById(R.id.iv_image);

        tv_goods_name.setText(getTrue_name);
        tv_goods_price_n.setText(getGoods_total);
        tv_goods_num.setText(getGoods_num);

        // The load is tagged with this activity and its result goes into iv_image.
        ImageLoader.with(this).load(image_url).tag(this).into(iv_image);
    }

    @Override
    public void onClick(View v) {
        // Ids other than the three registered above reach default and do nothing.
        switch (v.getId()){
            case R.id.ll_Back:
                GoodsOrderInfoActivity.this.finish();
                break;
            case R.id.btn_tihuo:
                // The message directs the user to the personal center to view the pre-purchase
                // order; cancel's listener is empty.
                new AlertDialogBuilder(GoodsOrderInfoActivity.this).create()
                        .setMessage("前往个人中心查看预采订单")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The caller gets result code RequestCode (100) and an extra
                                // "code" of 100.
                                Intent data = new Intent();
                                data.putExtra("code", 100);
                                setResult(RequestCode, data);
                                finish();
                            }
                        })
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .show();
                break;
            case R.id.re_contact_kf:
                new AlertDialogBuilder(GoodsOrderInfoActivity.this).create()
                        .setMessage("400-123-4567")
                        .setPositiveButton("呼叫", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The tel: scheme carries the digits only, without the dashes
                                // shown in the message.
                                Uri uri=Uri.parse("tel:4001234567");
                                Intent intent=new Intent();
                                intent.setAction(Intent.ACTION_CALL);
                                intent.setData(uri);
                                // ACTION_CALL needs the call phone permission; without it
                                // startActivity throws SecurityException, and the catch retries as
                                // ACTION_DIAL, which opens the dialer with the number filled in
                                // and places no call.
                                try {
                                    startActivity(intent);
                                } catch (SecurityException e) {
                                    intent.setAction(Intent.ACTION_DIAL);
                                    startActivity(intent);
                                }
                            }
                        })
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .show();

                break;
            default:
                break;
        }
    }
}
