/*
 * Shows a paged list of reviews for the goods whose id comes from the host activity's intent.
 * loadEvaluations opens a loading dialog and starts EvaluationFetchTask2, which calls
 * requestEvaluations and parseEvaluations on a worker thread and posts a code to handler. On 200
 * the handler calls showEvaluations, which appends one inflated row per review, so each loaded
 * page adds rows below the earlier ones. LoadMoreEvaluationListener raises currentPage up to
 * pageCount and repeats the load.
 */
package net.galsalin.android.ui.type;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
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
import net.galsalin.android.mishop.LoadingDialogActivity;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsEvaluationFragment extends Fragment{
	View rootView;
	String url = "http://www.mall.example/mobile/index.php?act=goods&op=comments";
	HashMap<String, String> evaluationParams;
	Dialog loadingDialog;
	/**
	 * Holds only the most recently loaded page; the fetch task replaces it with each parsed page.
	 */
	ArrayList<HashMap<String, Object>> evaluations;
	LinearLayout evaluationLayout;
	DisplayImageOptions displayOptions;
	ImageLoader imageLoader;
	String errorMessage = "";
	String goodsId = "";
	int currentPage = 1;
	/**
	 * Total pages from the last reply; it stays 0 until a reply carries page_count, so load-more
	 * refuses until then.
	 */
	int pageCount = 0;
	/**
	 * Created during field initialisation, so it binds to the Looper of the thread that constructs
	 * the fragment.
	 */
	Handler handler = new EvaluationHandler2(this);
	int imageCount = 0;
	
	
	/**
	 * Builds a 160 by 200 pixel thumbnail with 5 pixel margins and starts an asynchronous load of
	 * the URL into it using the current display options.
	 */
	private View createImageView(String url) {
		ImageView iv = new ImageView(getActivity());
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(160, 200);
		lp.setMargins(5, 5, 5, 5);
		iv.setLayoutParams(lp);
		imageLoader.displayImage(url, iv, displayOptions);
		return iv;
	}


	/**
	 * Copies every key of each array element that has geval_frommembername into its own map and
	 * skips elements without it. For "[]" it posts 600 and returns null. On a parse error it posts
	 * 500 and returns the reviews collected before the failure.
	 */
	public ArrayList<HashMap<String, Object>> parseEvaluations(String evaluationJson){
		ArrayList<HashMap<String, Object>> evaluationsTemp = null;
		if(evaluationJson.equals("[]")){
			Message msg=handler.obtainMessage();
			msg.what=600;
			msg.sendToTarget();
		}else {
			evaluationsTemp = new ArrayList<HashMap<String,Object>>();
			try {
				JSONArray evaluationsArray = new JSONArray(evaluationJson);
				evaluationsArray.length();
				for(int i=0;i<evaluationsArray.length();i++){
					JSONObject o = (JSONObject)evaluationsArray.get(i);
					if(o.has("geval_frommembername")){
						HashMap<String, Object> evaluation = new HashMap<String, Object>();
						Iterator it = o.keys();
						while(it.hasNext()){
							String key = (String) it.next();
							Object val = o.opt(key);
							evaluation.put(key, val);
						}
						evaluationsTemp.add(evaluation);
					}
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
				Message msg = handler.obtainMessage();
				msg.what = 500;
				msg.sendToTarget();
			}
		}
		return evaluationsTemp;
	}
	
	/**
	 * Must run after rootView and goodsId are set. It resets the review list to empty and requests
	 * page currentPage.
	 */
	public void initViews() {
		TextView loadMore = (TextView) rootView.findViewById(R.id.yongjin_jiazai_more);
		loadMore.setOnClickListener(new LoadMoreEvaluationListener(this));
		evaluations = new ArrayList<HashMap<String,Object>>();
		evaluationParams = new HashMap<String, String>();
		evaluationParams.put("goods_id",goodsId);
		evaluationParams.put("curpage",currentPage + "");
		loadEvaluations();
	} 
	
	
	
	public void showEvaluations(){
		initImageOptions();
		evaluationLayout = (LinearLayout) rootView.findViewById(R.id.layout_pingjiaz);
		
		// Each row reads geval_frommembername, geval_content, geval_addtime, geval_scores,
		// user_photo and geval_image; toString() on a missing key throws, so every parsed review
		// must carry all six.
		for(int i=0;i< evaluations.size();i++){
			View item = getActivity().getLayoutInflater().inflate(R.layout.goods_evaluation_listitem, null);
			ImageView avatar = (ImageView) item.findViewById(R.id.goodspinlun_item_touxiang);
			TextView title = (TextView) item.findViewById(R.id.goodspinlun_item_name);
			RatingBar ratingBar = (RatingBar) item.findViewById(R.id.goodspinlun_item_xingji);
			TextView content = (TextView) item.findViewById(R.id.goodspinlun_item_title);
			TextView time = (TextView) item.findViewById(R.id.goodspinlun_item_time);
			LinearLayout imageLayout = (LinearLayout) item.findViewById(R.id.goodspinlun_tulayout);
			
			title.setText(evaluations.get(i).get("geval_frommembername").toString());
			content.setText(evaluations.get(i).get("geval_content").toString());
			time.setText(evaluations.get(i).get("geval_addtime").toString());
			ratingBar.setRating(Float.valueOf(Float.parseFloat(evaluations.get(i).get("geval_scores").toString())));
			imageLoader.displayImage(evaluations.get(i).get("user_photo").toString(), avatar, displayOptions);
			// A geval_image text of 9 characters or fewer, such as "[]" with 2, adds no images.
			// Longer text is parsed as a JSON array, and each element becomes one thumbnail.
			if(evaluations.get(i).get("geval_image").toString().length() > 9){
				try {
					// imageCount is a shared field set again for each review; a parse failure sets
					// it to 0, so that row gets no thumbnails.
					imageCount = new JSONArray(evaluations.get(i).get("geval_image").toString()).length();
					Log.e("zhi", imageCount + "");
				} catch (JSONException e) {
					e.printStackTrace();
					imageCount = 0;
				}
			}else{
				imageCount = 0;
			}
			if(imageCount > 0){
				String imageUrl = "";
				for(int temp=0;temp<imageCount;temp++){
					try {
						imageUrl = (String)new JSONArray(evaluations.get(i).get("geval_image").toString()).get(temp);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					imageLayout.addView(createImageView(imageUrl));
				}
			}
			evaluationLayout.addView(item);
		}
	}
	
	/**
	 * Called by showEvaluations before any row is built, so imageLoader and displayOptions exist
	 * before createImageView uses them. The same placeholder serves while loading, for an empty
	 * URL and on failure.
	 */
	public void initImageOptions(){
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_goods_image_240)
				.showImageForEmptyUri(R.drawable.default_goods_image_240)
				.showImageOnFail(R.drawable.default_goods_image_240)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		imageLoader = ImageLoader.getInstance();
	}
	
	public void loadEvaluations(){
		loadingDialog = LoadingDialogActivity.createLoadingDialog(getActivity(), "正在加载中...");
		new Thread(new EvaluationFetchTask2(this)).start();
	}
	
	/**
	 * Runs on the worker thread. It encodes evaluationParams as a UTF-8 query, such as curpage=2
	 * for page 2, and sends a GET with a 15 second socket timeout. It returns the body only for
	 * HTTP 200; a null map, any other status or a caught exception returns the fixed fallback text
	 * instead of null.
	 */
	public String requestEvaluations(){
		String result = null;
		if(evaluationParams != null){
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			for(Map.Entry<String, String> entry : evaluationParams.entrySet()){
				params.add(new BasicNameValuePair(entry.getKey(),entry.getValue()));
			}
			String p = URLEncodedUtils.format(params, HTTP.UTF_8);
			HttpClient client = new DefaultHttpClient();
			client.getParams().setIntParameter(HttpConnectionParams.SO_TIMEOUT, 15000);
			HttpGet get = new HttpGet(url + "&" + p);
			try {
				HttpResponse res = client.execute(get);
				if(res.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
					result = EntityUtils.toString(res.getEntity());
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
			} catch (org.apache.http.ParseException e) {
				e.printStackTrace();
				return "重新加载";
			} finally {
				client.getConnectionManager().shutdown();
			}
		}
		if(result == null){
			return "重新加载";
		}
		return result;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.goods_evaluation, null);
		goodsId = getActivity().getIntent().getStringExtra("goods_id");
		initViews();
		return rootView;
	}

}
