/*
 * Shows the reviews of one goods item. Only when a network is available does onCreate make the
 * header visible, read "goods_id" and call initViews. initViews builds the request parameters
 * (goods id and current page) and calls loadComments, which opens a loading dialog and starts
 * EvaluationFetchTask on a new thread. fetchComments performs the blocking HTTP GET and returns
 * either the body or a fixed retry text. parseComments turns a body into a list of maps, reporting
 * an empty result as message 600 and bad JSON as message 500 through the handler. renderComments
 * appends one inflated row per entry in comments, including any review images.
 */
package net.galsalin.android.ui.type;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.talranor.android.R;
import net.galsalin.android.NetworkChecker;
import net.galsalin.android.mishop.LoadingDialogActivity;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Goods_Evaluation_Activity extends Activity {

	// 请求参数
	HashMap<String, String> requestParams;
	// 评论数据
	ArrayList<HashMap<String, Object>> comments;
	// 接口地址
	String commentsUrl = "http://www.shop.example/mobile/index.php?act=goods&op=comments";
	String commentTag = "";
	String goodsId = "";
	// 分页
	int currentPage = 1;
	int loadedCount = 0;
	int totalCount = 0;

	Dialog loadingDialog;

	/**
	 * Receives message 600 for an empty result and 500 for unparsable JSON from parseComments.
	 */
	Handler handler = new EvaluationHandler(this);
	ImageLoader imageLoader;
	DisplayImageOptions imageOptions;

	LinearLayout commentContainer;
	/**
	 * Scratch image count for the comment being rendered; renderComments resets it for every
	 * comment.
	 */
	int imageCount = 0;

	/**
	 * 加载评论图片
	 * 
	 * @param image
	 * @return
	 */
	private View loadCommentImage(String image) {
		ImageView myImage = new ImageView(this);
		// Fixed size of 160 by 200 pixels, with 5 pixel margins on every side.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				160, 200);
		layoutParams.setMargins(5, 5, 5, 5);
		myImage.setLayoutParams(layoutParams);
		// Loading is asynchronous: the view is returned at once and the picture appears later.
		// imageOptions must already be built, which renderComments does before calling this.
		imageLoader.displayImage(image, myImage, imageOptions);
		return myImage;

	}

	/**
	 * 解析评论信息
	 */
	public ArrayList<HashMap<String, Object>> parseComments(String jstr) {
		ArrayList<HashMap<String, Object>> list = null;

		// Only the exact text "[]" counts as empty: it sends message 600 and returns null instead
		// of a list, so callers must check for null.
		if (jstr.equals("[]")) {
			Message msg = handler.obtainMessage();
			msg.what = 600;
			msg.sendToTarget();
		} else {
			list = new ArrayList<HashMap<String, Object>>();
			try {

				JSONArray jsonArray = new JSONArray(jstr);
				HashMap<String, Object> map;
				int size = jsonArray.length();
				for (int i = 0; i < jsonArray.length(); i++) {

					JSONObject jsonObject = (JSONObject) jsonArray.get(i);
					// Entries without a "geval_frommembername" key are skipped, so an array of
					// three objects where one lacks it yields two maps.
					if (jsonObject.has("geval_frommembername")) {
						map = new HashMap<String, Object>();

						String imageMessage = jsonObject
								.optString("geval_image");

						Iterator<?> iterator = jsonObject.keys();
						while (iterator.hasNext()) {
							String jsonKey = (String) iterator.next();
							Object jsonValue = jsonObject.opt(jsonKey);
							map.put(jsonKey, jsonValue);
						}
						list.add(map);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// On bad JSON the handler gets message 500 and the maps collected so far are
				// returned.
				Message msg = handler.obtainMessage();
				msg.what = 500;
				msg.sendToTarget();
			}
		}
		return list;
	}

	public void initViews() {
		// 加载更多数据
		TextView loadMore = (TextView) findViewById(R.id.yongjin_jiazai_more);
		loadMore.setOnClickListener(new EvaluationLoadMoreListener(this));
		comments = new ArrayList<HashMap<String, Object>>();
		// 返回
		ImageView backButton = (ImageView) findViewById(R.id.goodspingjia_imageBacka);
		backButton.setOnClickListener(new EvaluationBackListener(this));
		// 请求数据拼接
		requestParams = new HashMap<String, String>();
		requestParams.put("goods_id", goodsId);
		// The page number is copied as text once here; later changes to currentPage do not update
		// this map.
		requestParams.put("curpage", "" + currentPage);
		loadComments();
	}

	/*
	 * 加载评论内容
	 */
	public void renderComments() {
		// Rebuilds imageOptions and gets the library's shared ImageLoader on every call; that
		// loader must have been initialised with a configuration before displayImage is used.
		initImageOptions();
		commentContainer = (LinearLayout) findViewById(R.id.layout_pingjiaz);

		// Each entry in comments gets a new row appended to commentContainer and existing rows are
		// kept, so rendering the same list twice shows every comment twice.
		for (int i = 0; i < comments.size(); i++) {
			LayoutInflater inter = getLayoutInflater();
			View myView = inter.inflate(R.layout.goods_evaluation_listitem,
					null);
			ImageView pinlun_touxiang = (ImageView) myView
					.findViewById(R.id.goodspinlun_item_touxiang);
			TextView goodspinlun_item_name = (TextView) myView
					.findViewById(R.id.goodspinlun_item_name);
			// xingji
			RatingBar goodspinlun_item_xingji = (RatingBar) myView
					.findViewById(R.id.goodspinlun_item_xingji);

			TextView pinlun_item_title = (TextView) myView
					.findViewById(R.id.goodspinlun_item_title);
			TextView goodspinlun_item_time = (TextView) myView
					.findViewById(R.id.goodspinlun_item_time);
			// The fields below read geval_frommembername, geval_content, geval_addtime,
			// geval_scores, user_photo and geval_image through toString, so each entry needs all
			// of them, and geval_scores must parse as a float for the rating.
			LinearLayout pinlun_item_tulayout = (LinearLayout) myView
					.findViewById(R.id.goodspinlun_tulayout);

			// 昵称
			goodspinlun_item_name.setText(comments.get(i)
					.get("geval_frommembername").toString());
			// 评论内容
			pinlun_item_title.setText(comments.get(i).get("geval_content")
					.toString());
			// 时间
			goodspinlun_item_time.setText(comments.get(i).get("geval_addtime")
					.toString());
			// 星级
			goodspinlun_item_xingji.setRating(Float.valueOf(Float
					.parseFloat(comments.get(i).get("geval_scores").toString())));
			// 头像
			imageLoader.displayImage(comments.get(i).get("user_photo")
					.toString(), pinlun_touxiang,
					imageOptions);

			// A geval_image text of nine characters or fewer counts as no images, so "[]" gives 0.
			// Longer text must parse as a JSON array whose length becomes the image count, falling
			// back to 0 if parsing fails.
			if (comments.get(i).get("geval_image").toString().length() > 9) {
				try {
					imageCount = new JSONArray(comments.get(i).get("geval_image")
							.toString()).length();
					Log.e("zhi", "" + imageCount);
				} catch (JSONException e) {
					e.printStackTrace();
					imageCount = 0;
				}

			} else {
				imageCount = 0;
			}

			String inter3 = "";
			if (imageCount > 0) {
				// The array is parsed again for each index j, and each string element is an image
				// URL added to this row's image strip through loadCommentImage.
				for (int j = 0; j < imageCount; j++) {
					try {
						inter3 = (String) new JSONArray(comments.get(i).get("geval_image")
								.toString()).get(j);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					pinlun_item_tulayout.addView(loadCommentImage(inter3));
				}
			}
			// The row joins the container only after its images have been added.
			commentContainer.addView(myView);
		}

	}

	/*
	 * 图片内容初始化
	 */
	public void initImageOptions() {
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_goods_image_240)
				.showImageForEmptyUri(R.drawable.default_goods_image_240)
				.showImageOnFail(R.drawable.default_goods_image_240).cacheInMemory(true).cacheOnDisk(true).build();
		imageLoader = ImageLoader.getInstance();
	}

	/**
	 * 加载评论内容
	 */
	public void loadComments() {
		// The dialog is created on the calling thread before the worker thread starts.
		loadingDialog = LoadingDialogActivity.createLoadingDialog(this,
				"正在加载中...");
		new Thread(new EvaluationFetchTask(this)).start();
	}

	/**
	 * 从服务器获取评论信息
	 * 
	 * @return
	 */
	public String fetchComments() {
		// Performs a blocking network call, which Android does not allow on the main thread, so it
		// suits a background thread such as the one loadComments starts.
		String responseString = null;
		if (requestParams != null) {
			List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
			for (Map.Entry<String, String> entry : requestParams.entrySet()) {
				pairs.add(new BasicNameValuePair(entry.getKey(), entry
						.getValue()));
			}

			// 拼接成 x=1&y=2 形式的查询串
			String queryString = URLEncodedUtils.format(pairs, "UTF-8");

			HttpClient httpClient = new DefaultHttpClient();
			// Only the socket read timeout is set; the connection timeout keeps the client
			// default.
			httpClient.getParams().setIntParameter(
					CoreConnectionPNames.SO_TIMEOUT, 15000);// 设置读取超时时间为15秒
			// Parameters are URL-encoded as UTF-8 and joined with "&" because commentsUrl already
			// has a query. For example, goods_id 12 and page 1 give
			// ...op=comments&goods_id=12&curpage=1, with the pair order following the HashMap.
			HttpGet httpRequest = new HttpGet(commentsUrl + "&" + queryString); // 设置地址

			try {
				HttpResponse httpResponse = httpClient.execute(httpRequest); // 发送网络请求

				// Any status other than 200 is treated as a failure and ends in the retry text.
				if (HttpStatus.SC_OK == httpResponse.getStatusLine()
						.getStatusCode()) {
					// 得到服务器返回的数据
					responseString = EntityUtils.toString(httpResponse
							.getEntity());

				} else {
					responseString = null;

				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				return "重新加载";
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				return "重新加载";
			} catch (IOException e) {
				e.printStackTrace();
				return "重新加载";
			} catch (ParseException e) {
				e.printStackTrace();
				return "重新加载";
			} finally {
				// Runs on every path, including the early returns in the catch blocks, so each
				// call's client is released.
				httpClient.getConnectionManager().shutdown();
			}
		}
		// Always returns a non-null string: either the body, or the retry text when the request
		// failed or requestParams was null. The retry text is not valid JSON, so callers must
		// check for it before parsing.
		return responseString == null ? "重新加载" : responseString;
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods_evaluation);
		AppManager.getInstance().addActivity(this);
		RelativeLayout yansefei = (RelativeLayout) findViewById(R.id.yanse_28);
		yansefei.setBackgroundColor(getResources().getColor(R.color.red));
		// Without a network the header is not made visible, goodsId stays empty and nothing is
		// requested.
		if (new NetworkChecker(this).isNetworkAvailable()) {
			// 显示布局
			LinearLayout l = (LinearLayout) findViewById(R.id.layout_pjtou); l.setVisibility(View.VISIBLE);
			goodsId = getIntent().getStringExtra("goods_id");
			initViews();

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
