/*
 * Loads one page of the member's favourite stores with a Volley JSON GET built from the login key
 * and curPage, and appends one tappable row per store to a vertical layout. onCreate must build
 * the image options, inflater, queue, dialog and list layout before the first loadStores, since
 * replies write rows into them. Replies and errors go to separate listener objects given this
 * activity. Every request carries one shared tag, so onDestroy can cancel them all before it stops
 * the queue.
 */
package net.galsalin.android.ui.mystore;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

import net.talranor.android.R;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.mishop.LoadingDialogActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的店铺--店铺收藏: the member's favourite stores, a page at a time; a row opens the store page.
 */
public class StoreCollection extends Activity {

	private MyApp app;
	private LayoutInflater inflater;
	private com.android.volley.RequestQueue requestQueue;
	/**
	 * A single static tag marks every request this activity queues, so cancelAll in onDestroy
	 * drops all that are still pending.
	 */
	private static final Object requestTag = new Object();
	DisplayImageOptions imageOptions;
	LinearLayout listLayout;
	View footerView;
	ProgressBar loadMoreProgress;
	TextView loadMoreText;
	/**
	 * Held statically and set back to null in onDestroy after it is dismissed.
	 */
	static Dialog loadingDialog;
	static Handler handler = new ProgressHandler();
	/**
	 * Sent as curpage in the request, and the first load uses 1.
	 */
	public int curPage = 1;

	/**
	 * Returns the response code whatever it is, and adds rows only for 200. Rows are appended,
	 * never cleared, so successive pages pile up in listLayout. A reply without code, datas or
	 * store_list throws JSONException to the caller.
	 */
	int bindStoreList(JSONObject jsonObject) throws JSONException {
		int code = jsonObject.getInt("code");
		if (code == 200) {
			// store_list is read as a string and parsed again, so this accepts an array sent
			// either as JSON or as text holding JSON.
			JSONArray stores = new JSONArray(jsonObject.getJSONObject("datas").getString("store_list"));
			for (int i = 0; i < stores.length(); i++) {
				JSONObject object = stores.getJSONObject(i);
				Map<String, String> store = new HashMap<String, String>();
				store.put("store_name", object.getString("store_name"));
				store.put("store_url", object.getString("store_url"));
				store.put("store_avatar", object.getString("store_avatar"));
				listLayout.addView(createStoreView(store));
			}
		}
		return code;
	}

	private View createStoreView(Map<String, String> store) {
		// Inflated with no parent; addView later gives the row the layout's default params.
		View view = inflater.inflate(R.layout.storecollection_item, null);
		((TextView) view.findViewById(R.id.textStoreName)).setText(store.get("store_name"));
		// The avatar loads asynchronously, and imageOptions shows the placeholder while loading,
		// for an empty URL and on failure.
		ImageLoader.getInstance().displayImage(store.get("store_avatar"),
				(ImageView) view.findViewById(R.id.storecollection_img), imageOptions);
		view.setOnClickListener(new StoreLinkClickListener(this, store));
		return view;
	}

	void showToast(String message) {
		Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
	}

	final void loadStores() {
		// Message 2 goes to the shared handler before the request is queued.
		handler.sendEmptyMessage(2);
		String url = "http://www.shop.example/mobile/index.php?act=member_favorites&op=store_list&key="
				+ app.getLoginKey() + "&curpage=" + curPage;
		com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(
				0, url, null, new StoreListResponseListener(this), new StoreListErrorListener(this));
		request.setTag(requestTag);
		requestQueue.add(request);
	}

	public void gBack(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goodscollection);
		imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_goods_image_240)
				.showImageForEmptyUri(R.drawable.default_goods_image_240).showImageOnFail(R.drawable.default_goods_image_240)
				.cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		app = (MyApp) getApplication();
		inflater = LayoutInflater.from(this);
		requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(getApplicationContext());
		// The dialog is created and dismissed at once, so it exists for later use without showing
		// at start.
		loadingDialog = LoadingDialogActivity.createLoadingDialog(this, "正努力加载中...");
		loadingDialog.dismiss();
		footerView = getLayoutInflater().inflate(R.layout.moredata, null);
		loadMoreText = (TextView) footerView.findViewById(R.id.load_more_text);
		loadMoreProgress = (ProgressBar) footerView.findViewById(R.id.load_more_progress);
		// The load-more spinner starts hidden and only the footer text shows.
		loadMoreProgress.setVisibility(View.GONE);
		loadMoreText.setOnClickListener(new StoreCollectionClickListener(this));
		((TextView) findViewById(R.id.collection_title)).setText("店铺收藏");
		listLayout = (LinearLayout) findViewById(R.id.collectiongoods_list);
		// The first page is requested last, once every view a reply touches is in place.
		loadStores();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pending requests are cancelled before the queue stops, so no reply is delivered to the
		// destroyed activity.
		requestQueue.cancelAll(requestTag);
		requestQueue.stop();
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}
}
