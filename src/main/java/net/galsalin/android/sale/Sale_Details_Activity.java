/*
 * Shows one goods item from the "value" bundle in the launching intent and offers actions on it.
 * onCreate copies every string in that bundle into goodsInfo and sets up image options, then
 * bindViews fills the text and image views. The price-change and tiered-price screens start for
 * result with request code 1. When any result comes back for code 1, the screen broadcasts the
 * shared refresh action and closes. Delete and cache-clear are posted to the handler as messages 3
 * and 4. handleResponse handles a server reply and, on success, closes the screen with result code
 * 1.
 */
package net.galsalin.android.sale;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.talranor.android.R;
import net.galsalin.android.common.MyApp;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class Sale_Details_Activity extends Activity {
   private TextView goodsSerialText;// 商品货号

   private TextView goodsCommonText;// 平台货号

   private TextView goodsNameText;

   private TextView goodsPriceText;

   private TextView goodsStockText;// 库存

   private TextView shopText;

   private TextView dateText;// 上架时间

   private ImageView goodsImage;// 商品图片

   DisplayImageOptions displayOptions;
   ImageLoader imageLoader;

   /**
    * Static; created and hidden in onCreate, released in onDestroy.
    */
   static ProgressDialog progressDialog = null;

   MyApp app;

   /**
    * value的bundle
    */
   private static Bundle extras;

   /**
    * String copies of the bundle values, under the same keys.
    */
   Map<String, String> goodsInfo = new HashMap<String, String>();

   private Handler handler = new DeliveryDetailsHandler(this);

   /**
    * On code 200 it shows datas.succ as a toast, posts message 2, sets result 1 and closes the
    * screen. On any other code it only posts message 2. Returns the code.
    */
   final int handleResponse(JSONObject result) throws JSONException {
      int resultStatus = result.getInt("code");
      if (resultStatus == 200) {
         String datas = result.getJSONObject("datas").getString("succ");
         showToast(datas);
         handler.sendEmptyMessage(2);
         setResult(1, new Intent());
         finish();
      } else {
         handler.sendEmptyMessage(2);
      }
      return resultStatus;
   }

   /**
    * Needs imageLoader and displayOptions set first, which onCreate does. A missing key prints as
    * "null" through string concatenation; a missing goods_price, for example, shows "¥null".
    */
   private void bindViews() {
      goodsSerialText = (TextView) findViewById(R.id.good_num);
      goodsCommonText = (TextView) findViewById(R.id.sale_num);
      goodsNameText = (TextView) findViewById(R.id.sale_goods_name);
      goodsPriceText = (TextView) findViewById(R.id.sale_goods_price);
      goodsStockText = (TextView) findViewById(R.id.sale_goods_num);

      shopText = (TextView) findViewById(R.id.belong);
      dateText = (TextView) findViewById(R.id.u_data);

      goodsImage = (ImageView) findViewById(R.id.sale_image);

      goodsSerialText.setText("商品货号:" + goodsInfo.get("goods_serial"));
      goodsCommonText.setText("平台货号:" + goodsInfo.get("goods_commonid"));
      goodsNameText.setText(goodsInfo.get("goods_name"));
      dateText.setText(goodsInfo.get("goods_addtime"));
      goodsPriceText.setText("¥" + goodsInfo.get("goods_price"));
      goodsStockText.setText("库存:" + goodsInfo.get("goods_storage"));
      shopText.setText(goodsInfo.get("gc_name"));
      // An empty URI or a failed load falls back to the default goods image set in displayOptions.
      imageLoader.displayImage(goodsInfo.get("goods_image"), goodsImage,
            displayOptions);
   }

   private void showToast(String message) {
      Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT)
            .show();
   }

   /**
    * Returns the body only on HTTP 200; any other status, or an IOException, gives "". The inner
    * finally shuts the client down even when the body is returned.
    */
   static String httpGet(String url) {
      String getString = "";
      try {
         HttpGet getRequest = new HttpGet(url);
         DefaultHttpClient client = new DefaultHttpClient();
         try {
            HttpResponse getResponse = client.execute(getRequest);
            if (getResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
               return EntityUtils.toString(getResponse.getEntity());
            }
         } finally {
            client.getConnectionManager().shutdown();
         }
      } catch (IOException e) {
         e.printStackTrace();
      }
      return getString;
   }

   @Override
   protected void onActivityResult(int requestCode, int reaultCode, Intent data) {
      switch (requestCode) {
         case 1:
            sendBroadcast(new Intent("www.selrozo.net"));
            finish();
            break;
         default:
            break;
      }
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.sale_details);

      // Needs the launching intent to carry a bundle under "value". Each key is read with
      // getString, so a value that is not a string is stored as null.
      extras = getIntent().getBundleExtra("value");
      for (String key : extras.keySet()) {
         goodsInfo.put(key, extras.getString(key));
      }

      progressDialog = ProgressDialog.show(Sale_Details_Activity.this, "提示",
            "正在努力的加载中，请稍等...", false);
      progressDialog.dismiss();

      // RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4. Images are cached in memory and
      // on disk.
      displayOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.default_goods_image_240)
            .showImageForEmptyUri(R.drawable.default_goods_image_240)
            .showImageOnFail(R.drawable.default_goods_image_240).cacheInMemory(true).cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565).build();
      imageLoader = ImageLoader.getInstance();

      app = (MyApp) getApplication();
      bindViews();
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      if (progressDialog != null) {
         progressDialog.dismiss();
         progressDialog = null;
      }
   }

   /**
    * The price and tier screens get only goods_commonid, while the advert screen gets the whole
    * bundle. Delete and clear are posted as messages 3 and 4, and close sets result 1 before
    * finishing.
    */
   public void onItemsClick(View view) {
      switch (view.getId()) {
         case R.id.saling_imagecanel:
            setResult(1, new Intent());
            finish();
            break;
         case R.id.change_g_price:// 改价格
            Intent intent = new Intent(Sale_Details_Activity.this,

            Sale_ChangePrice_Activity.class);
            intent.putExtra("goods_commonid", goodsInfo.get("goods_commonid"));
            startActivityForResult(intent, 1);
            break;
         case R.id.change_tidu_price: // 设置阶梯
            Intent intent2 = new Intent(Sale_Details_Activity.this,

            Sale_SetTprice_Activity.class);
            intent2.putExtra("goods_commonid", goodsInfo.get("goods_commonid"));
            startActivityForResult(intent2, 1);
            break;
         case R.id.set_guanggao:// 创建广告
            Intent intentGuanggao = new Intent(Sale_Details_Activity.this,

            Sale_Advert_activity.class);
            intentGuanggao.putExtra("value", extras);
            startActivity(intentGuanggao);
            break;
         case R.id.delete_g:// 删除
            handler.sendEmptyMessage(3);
            break;
         case R.id.clean_hc:
            handler.sendEmptyMessage(4);
            break;
         default:
            break;
      }
   }
}
