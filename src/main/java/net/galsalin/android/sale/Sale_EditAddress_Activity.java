/*
 * Form for adding or editing a seller's delivery address. When the intent title equals the edit
 * title, onCreate reads address_id and loadAddress fetches the stored record; parseResponse fills
 * addressInfo and posts message 4, and fillForm copies that map into the fields. submitAddress
 * collects the fields into formParams, using the loaded record when area, city, area info or
 * address is blank, and starts a SaveAddressTask. A reply whose datas contains "succ" sets
 * successMsg, posts 3, broadcasts the refresh action and closes the screen. The area pickers call
 * loadAreaList, which posts the login key and a parent area id and hands the reply to
 * AreaListCallback.
 */
package net.galsalin.android.sale;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.talranor.android.R;
import net.galsalin.android.adapter.AreaAdapter;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.mishop.LoadingDialogActivity;
import net.galsalin.android.network.HttpHelper;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class Sale_EditAddress_Activity extends Activity {
   private EditText sellerNameEdit;

   private EditText telEdit, addressEdit, companyEdit;

   private LinearLayout addressLayout;

   private LinearLayout provinceLayout;
   private LinearLayout cityLayout;
   private LinearLayout districtLayout;
   LinearLayout showLayout;

   private TextView titleText;

   private TextView confirmText;

   /**
    * Static; created and hidden in onCreate, released in onDestroy.
    */
   static Dialog loadingDialog;

   /**
    * Static and replaced on every onCreate; ownHandler records which one this instance installed,
    * so onDestroy clears only its own.
    */
   static Handler handler;
   private Handler ownHandler;

   private String requestUrl;

   /**
    * memberApp and sellerApp both get the same application object in onCreate.
    */
   MyApp memberApp;
   MyApp sellerApp;

   TextView provinceText;
   TextView cityText;
   TextView districtText;
   TextView streetText;

   AreaAdapter areaAdapter;

   boolean isDefaultAddress = true;

   /**
    * Empty means no new pick, so submitAddress sends the loaded area_id instead.
    */
   String selectedAreaId = "";
   String selectedCityId = "";
   String selectedAreaInfo = "";

   /**
    * Rebuilt from scratch on each submitAddress.
    */
   Map<String, String> formParams;

   /**
    * Empty when adding a new address; always sent as address_id.
    */
   private String addressId = "";

   /**
    * Set to false at the start of submitAddress.
    */
   boolean canSubmit = true;

   /**
    * Empty until a load succeeds, so before that any fallback in submitAddress yields null.
    */
   private Map<String, String> addressInfo = new HashMap<String, String>();

   String successMsg;

   /**
    * One reply path serves both load and save. If the datas text contains "succ" it is treated as
    * a save result; otherwise it is parsed as an address object with the nine listed keys. Returns
    * the code and ignores any code other than 200.
    */
   int parseResponse(JSONObject result) throws JSONException {
      int resultStatus = result.getInt("code");
      if (resultStatus == 200) {
         String datas = result.getString("datas");
         if (datas.contains("succ")) {
            successMsg = "操作成功";
            handler.sendEmptyMessage(3);
            // Tells listening screens, such as the delivery order list, to refresh before this one
            // closes.
            sendBroadcast(new Intent("www.selrozo.net"));
            finish();
         } else {
            JSONObject addressResult = new JSONObject(datas);
            addressInfo = new HashMap<String, String>();
            addressInfo.put("store_id", addressResult.getString("store_id"));
            addressInfo.put("seller_name",
                  addressResult.getString("seller_name"));
            addressInfo.put("area_id", addressResult.getString("area_id"));
            addressInfo.put("city_id", addressResult.getString("city_id"));
            addressInfo.put("area_info", addressResult.getString("area_info"));
            addressInfo.put("address", addressResult.getString("address"));
            addressInfo.put("telphone", addressResult.getString("telphone"));
            addressInfo.put("company", addressResult.getString("company"));
            addressInfo.put("is_default",
                  addressResult.getString("is_default"));

            handler.sendEmptyMessage(4);
         }
      }
      return resultStatus;
   }

   /**
    * Turns each map entry into a form field; a null or empty map gives an empty body. Fields are
    * encoded with the charset enc. Returns the body on HTTP 200; otherwise it consumes the entity
    * and returns "". An IOException, including one from an unsupported charset, also gives "".
    */
   static String postForm(String url, Map<String, String> map, String enc) {
      List<NameValuePair> params = new ArrayList<NameValuePair>();
      if (map != null && !map.isEmpty()) {
         for (Map.Entry<String, String> entry : map.entrySet()) {
            params.add(new BasicNameValuePair(entry.getKey(),
                  entry.getValue()));
         }
      }
      UrlEncodedFormEntity paramEntity;
      DefaultHttpClient postClient = new DefaultHttpClient();
      try {
         paramEntity = new UrlEncodedFormEntity(params, enc);
         HttpPost postRequest = new HttpPost(url);
         postRequest.setEntity(paramEntity);
         HttpResponse postResponse = postClient
               .execute(postRequest);
         if (postResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
            return EntityUtils.toString(postResponse.getEntity());
         }
         if (postResponse.getEntity() != null) {
            postResponse.getEntity().consumeContent();
         }
      } catch (IOException e) {
         e.printStackTrace();
      } finally {
         postClient.getConnectionManager().shutdown();
      }
      return "";
   }

   /**
    * Company is only written when non-empty, so a blank stored company leaves the field as it is.
    * Needs addressInfo to hold a company value, since equals is called on it.
    */
   final void fillForm() {
      sellerNameEdit.setText(addressInfo.get("seller_name"));
      telEdit.setText(addressInfo.get("telphone"));
      streetText.setText(addressInfo.get("area_info"));
      addressEdit.setText(addressInfo.get("address"));
      if (!addressInfo.get("company").equals("")) {
         companyEdit.setText(addressInfo.get("company"));
      }
   }

   /**
    * Returns the body only on HTTP 200; any other status, or an IOException, gives "".
    */
   static String httpGet(String url) {
      String getString = "";
      DefaultHttpClient getClient = new DefaultHttpClient();
      try {
         HttpGet getRequest = new HttpGet(url);
         HttpResponse getResponse = getClient.execute(getRequest);
         if (getResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
            return EntityUtils.toString(getResponse.getEntity());
         }
      } catch (IOException e) {
         e.printStackTrace();
      } finally {
         getClient.getConnectionManager().shutdown();
      }
      return getString;
   }

   /**
    * Each blank area, city, area-info or address value falls back to the loaded record. If a user
    * edits only the phone, for example, the stored address is sent unchanged. Seller name, phone
    * and company are trimmed; area info and address are not.
    */
   final void submitAddress() {
      canSubmit = false;
      formParams = new HashMap<String, String>();
      formParams.put("key", sellerApp.getLoginKey());
      formParams.put("seller_name", sellerNameEdit.getText().toString()
            .trim());
      if (selectedAreaId.equals("")) {
         formParams.put("area_id", addressInfo.get("area_id"));
      } else {
         formParams.put("area_id", selectedAreaId);
      }
      if (selectedCityId.equals("")) {
         formParams.put("city_id", addressInfo.get("city_id"));
      } else {
         formParams.put("city_id", selectedCityId);
      }
      if (streetText.getText().toString().equals("")
            || streetText.getText().toString() == null) {
         formParams.put("area_info", addressInfo.get("area_info"));
      } else {
         formParams.put("area_info", streetText.getText().toString());
      }
      if (addressEdit.getText().toString().equals("")
            || addressEdit.getText().toString() == null) {
         formParams.put("address", addressInfo.get("address"));
      } else {
         formParams.put("address", addressEdit.getText().toString());
      }
      formParams.put("telphone", telEdit.getText().toString().trim());
      formParams.put("company", companyEdit.getText().toString().trim());
      formParams.put("address_id", addressId);

      // The login key travels in the form body, not in this URL.
      requestUrl = "http://www.shop.example/sale/v1/index.php?act=store_order&op=edit_address";
      new SaveAddressTask(Sale_EditAddress_Activity.this, requestUrl)
            .execute();
   }

   final void showToast() {
      Toast.makeText(getApplicationContext(), successMsg, Toast.LENGTH_SHORT)
            .show();
   }

   /**
    * Fetches the stored record for addressId by putting the login key and id in the query string,
    * reusing SaveAddressTask.
    */
   private void loadAddress() {
      requestUrl = "http://www.shop.example/sale/v1/index.php?act=store_order&op=edit_address&key="
            + sellerApp.getLoginKey() + "&address_id=" + addressId;
      new SaveAddressTask(Sale_EditAddress_Activity.this, requestUrl)
            .execute();
   }
   /**
    * Creates the AreaAdapter before wiring the picker layouts that use it.
    */
   private void initViews() {
      confirmText = (TextView) findViewById(R.id.edite_freight_sure);
      confirmText.setOnClickListener(new SaveAddressClickListener(this));
      companyEdit = (EditText) findViewById(R.id.lianxirengongsi_keyword);
      addressEdit = (EditText) findViewById(R.id.lianxirenjiedao_keyword);
      telEdit = (EditText) findViewById(R.id.lianxirendianhua_keyword);
      sellerNameEdit = (EditText) findViewById(R.id.lianxiren_keyword);

      areaAdapter = new AreaAdapter(this);
      streetText = (TextView) findViewById(R.id.all_stree);
      showLayout = (LinearLayout) findViewById(R.id.showlayout_id);

      addressLayout = (LinearLayout) findViewById(R.id.edite_aclayout);
      addressLayout.setOnClickListener(new ToggleAddressPanelClickListener(this));

      districtText = (TextView) findViewById(R.id.diqu);
      provinceText = (TextView) findViewById(R.id.shengfen);
      cityText = (TextView) findViewById(R.id.chengshi);

      provinceLayout = (LinearLayout) findViewById(R.id.ac_shenfen);
      provinceLayout.setOnClickListener(new CityPickerClickListener(this));

      cityLayout = (LinearLayout) findViewById(R.id.ac_chengshi);
      cityLayout.setOnClickListener(new DistrictPickerClickListener(this));

      districtLayout = (LinearLayout) findViewById(R.id.ac_diqu);
      districtLayout.setOnClickListener(new TownPickerClickListener(this));
   }

   /**
    * Posts the login key and parent area id; the reply goes to AreaListCallback.
    */
   public void loadAreaList(String areaId) {
      HashMap<String, String> params = new HashMap<String, String>();
      params.put("key", memberApp.getLoginKey());
      params.put("area_id", areaId);
      HttpHelper.sendRequest("http://www.shop.example/mobile/index.php?act=member_address&op=area_list",
            params, new AreaListCallback(this));
   }

   /**
    * Each clear icon empties one field, and the close icon leaves without saving.
    */
   public void deleAllword(View view) {
      switch (view.getId()) {
         case R.id.saling_imagecanel:
            finish();
            break;
         case R.id.delete_wordlianxiren:
            sellerNameEdit.setText("");
            break;
         case R.id.delete_wordlianxirendianhua:
            telEdit.setText("");
            break;

         case R.id.delete_wordlianxirenjiedao:
            addressEdit.setText("");
            break;
         case R.id.delete_wordlianxirengongsi:
            companyEdit.setText("");
            break;

         default:
            break;
      }
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.edite_adress);

      sellerApp = (MyApp) getApplication();

      titleText = (TextView) findViewById(R.id.title);

      memberApp = (MyApp) getApplication();

      // The title decides the mode: only the exact edit title triggers loading an existing record.
      String title = getIntent().getStringExtra("title");
      titleText.setText(title);
      loadingDialog = LoadingDialogActivity.createLoadingDialog(this,
            "正不要命的加载中...");
      loadingDialog.dismiss();
      handler = new EditAddressHandler(this);
      ownHandler = handler;

      initViews();
      if (title.equals("修改地址")) {
         addressId = getIntent().getStringExtra("address_id");
         // A missing id is only logged, which leaves the form empty.
         if (addressId == null || addressId.equals("")) {
            Log.e("WORNING", "address id is null ,please check .");
         } else {
            loadAddress();
         }
      }
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      if (loadingDialog != null) {
         loadingDialog.dismiss();
         loadingDialog = null;
      }
      // Only resets the static handler if it is still this instance's, so a newer instance's
      // handler stays in place.
      if (ownHandler != null && handler == ownHandler) {
         handler.removeCallbacksAndMessages(null);
         handler = new Handler();
      }
      ownHandler = null;
   }
}
