/*
 * Collects three groups of quantity and price fields plus a storage field for the goods given by
 * the goods_commonid intent extra. validateInput copies the trimmed text of every field into the
 * matching String fields and accepts only when all nine are non-empty. parseResponse handles a
 * reply: on code 200 it returns result code 1 to the caller and finishes, and it sends message 2
 * to handler in either case. httpPost is the blocking form POST helper.
 */
package net.galsalin.android.sale;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import net.talranor.android.R;
import net.galsalin.android.common.MyApp;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class Sale_SetTprice_Activity extends Activity {

	ImageLoader imageLoader;
	
	DisplayImageOptions imageOptions;
	
	/**
	 * Static, so one dialog is shared across instances; onDestroy dismisses and clears it.
	 */
	static ProgressDialog loadingDialog = null;

	MyApp app;
	
	String commonId;
	
	private EditText lowNum1, highNum1, price1;
	
	private EditText lowNum2, highNum2, price2;
	
	private EditText lowNum3, price3, storage;
	
	private TextView confirmButton;
	
	/**
	 * Filled by validateInput from the trimmed field text, so they hold the input as of the last
	 * validation, not live input.
	 */
	String lowNum1Text, highNum1Text, price1Text;
	
	String lowNum2Text, highNum2Text, price2Text;
	
	String lowNum3Text, price3Text, storageText;
	
	/**
	 * Created during construction with this activity, before onCreate runs.
	 */
	Handler handler = new SetTpriceHandler(this);
	
	private void showToast(String txt) {
		Toast.makeText(this.getApplicationContext(), txt, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Returns the code field. On 200, the succ text of the datas object is shown as a toast,
	 * result code 1 is set, the screen finishes and message 2 is sent; other codes only send
	 * message 2. If datas is not an object or has no succ key, JSONException is thrown before the
	 * result is set.
	 */
	int parseResponse(JSONObject jo) throws JSONException {
		int code = jo.getInt("code");
		if (code == 200) {
			showToast(jo.getJSONObject("datas").getString("succ"));
			setResult(1, new Intent());
			finish();
			handler.sendEmptyMessage(2);
		}
		else {
			handler.sendEmptyMessage(2);
		}
		return code;
	}
	
	/**
	 * Builds a url-encoded form from params, with an empty body when params is null or empty, and
	 * returns the body of a 200 reply. Other statuses and any IOException, including an
	 * unsupported charset, return an empty string, and the client is shut down in finally.
	 */
	static String httpPost(String url, Map<String, String> params, String charset) {
		List<NameValuePair> values = new ArrayList<NameValuePair>();
		String result = "";
		if (params != null && !params.isEmpty()) {
			for (Entry<String, String> entry : params.entrySet()) {
				values.add(new BasicNameValuePair(entry.getKey(), entry
						.getValue()));
			}
		}
		UrlEncodedFormEntity entity;
		HttpClient client = new DefaultHttpClient();
		try {
			entity = new UrlEncodedFormEntity(values, charset);
			HttpPost post = new HttpPost(url);
			post.setEntity(entity);
			HttpResponse response = client.execute(post);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result = EntityUtils.toString(response.getEntity());
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}
		return result;
	}
	
	private void bindViews() {
		lowNum1 = (EditText) findViewById(R.id.num_low1);
		highNum1 = (EditText) findViewById(R.id.num_high1);
		price1 = (EditText) findViewById(R.id.price1);
		
		lowNum2 = (EditText) findViewById(R.id.num_low2);
		highNum2 = (EditText) findViewById(R.id.num_high2);
		price2 = (EditText) findViewById(R.id.price2);
		
		lowNum3 = (EditText) findViewById(R.id.num_low3);
		price3 = (EditText) findViewById(R.id.price3);
		storage = (EditText) findViewById(R.id.storage);
		
		confirmButton = (TextView) findViewById(R.id.change_sure);
		confirmButton.setOnClickListener(new SaveTpriceClickListener(this));
	}
	
	/**
	 * Groups are checked in order and only the first gap is reported. For example, with group 1
	 * complete and the group 2 price empty, the group 2 toast is shown and false is returned
	 * without checking group 3 or storage. Whitespace-only input counts as empty because of trim.
	 */
	final boolean validateInput() {
		lowNum1Text = lowNum1.getText().toString().trim();
		highNum1Text = highNum1.getText().toString().trim();
		price1Text = price1.getText().toString().trim();
		
		lowNum2Text = lowNum2.getText().toString().trim();
		highNum2Text = highNum2.getText().toString().trim();
		price2Text = price2.getText().toString().trim();
		
		lowNum3Text = lowNum3.getText().toString().trim();
		price3Text = price3.getText().toString().trim();
		
		storageText = storage.getText().toString().trim();
		
		if (!lowNum1Text.equals("") && !highNum1Text.equals("") && 
				!price1Text.equals("")) {
			if (!lowNum2Text.equals("") && !highNum2Text.equals("") && 
					!price2Text.equals("")) {
				if (!lowNum3Text.equals("") && !price3Text.equals("")) {
					// This is the only point where all nine fields are known to be non-empty.
					if (!storageText.equals(""))
						return true;
					else
						showToast("库存不能为空！");
				}
				else
					showToast("梯度3，价格，数量不能为空！");
			}
			else
				showToast("梯度2，价格，数量不能为空！");
		}
		else
			showToast("梯度1，价格，数量不能为空！");
		return false;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sale_settprice);
		app = (MyApp) getApplication();
		Intent intent = getIntent();
		commonId = intent.getStringExtra("goods_commonid");
		// Images are cached in memory and on disk and decoded as RGB_565, with the same
		// placeholder shown while loading, for an empty URI and on failure.
		imageOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.default_goods_image_240)
		.showImageForEmptyUri(R.drawable.default_goods_image_240)
		.showImageOnFail(R.drawable.default_goods_image_240).cacheInMemory(true)
		.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		imageLoader = ImageLoader.getInstance();
		// The progress dialog is shown and then dismissed at once, so it starts hidden.
		loadingDialog = ProgressDialog.show(Sale_SetTprice_Activity.this, "提示",
				"正在努力的加载中，请稍等...", false);
		loadingDialog.dismiss();
		bindViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	/**
	 * Only a view with id saling_imagecanel finishes the screen; every other id is ignored.
	 */
	public void onItemsClick(View v) {
		switch (v.getId()) {
		case R.id.saling_imagecanel:
			finish();
			break;
		default:
			break;
		}
	}
}
