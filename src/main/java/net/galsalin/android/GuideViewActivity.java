/*
 * Guide screen shown at start-up. onCreate checks the network and calls checkAppVersion, whose
 * Volley reply goes to GuideStringCallback or GuideErrorListener. On success the handler calls
 * initPages, which fills a ViewPager with one page per fetched URL plus a closing welcome page.
 * Selecting the second-to-last page calls requestAdImages, and GuideAdCallback then leaves for the
 * ad screen or MainActivity. The helper classes read and write this activity's package-private
 * fields directly.
 */
package net.galsalin.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import net.talranor.android.R;
import net.galsalin.android.common.ImageLoadTask;
import net.galsalin.android.mishop.LoadingDialogActivity;
import net.galsalin.android.network.HttpHelper;

public class GuideViewActivity extends Activity {
	
	private ViewPager viewPager;
	
	/**
	 * Filled by initPages; GuidePageChangeListener compares the selected position against its
	 * size.
	 */
	ArrayList<View> pageViews;
	
	/**
	 * Set by GuideStringCallback before code 200 reaches the handler, so it is non-null when
	 * initPages runs.
	 */
	ArrayList<String> imageUrls;
	
	/**
	 * Created in checkAppVersion; the reply callbacks and the handler dismiss it when it is
	 * non-null.
	 */
	Dialog loadingDialog;
	
	Handler handler = new GuideMessageHandler(this);
	
	/**
	 * Stays "1.0" if the package lookup fails; it is sent as the version query parameter.
	 */
	String versionName = "1.0";
	
	ImageLoader imageLoader;
	
	DisplayImageOptions displayOptions;
	
	RequestQueue requestQueue;
	
	final void requestAdImages(){
		// Each call issues a new request whose reply goes to GuideAdCallback.
		HttpHelper.get("http://www.mall.example/mobile/index.php?act=index&op=mb_ad_img",  new GuideAdCallback(this));
	}
	
	public void initPages() {
		  
        pageViews = new ArrayList<View>();
        // Each image page loads its URL asynchronously through ImageLoadTask, so pages can be
        // shown before their pictures arrive.
        for (int i = 0; i < imageUrls.size(); i++) {
            ImageView imageView = new ImageView(this);
            new ImageLoadTask(imageUrls.get(i), imageView).execute();
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
           
            pageViews.add(imageView);
        }
        // The welcome page is always added last, so a reply with two URLs gives three pages.
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.welcome);
        pageViews.add(imageView);
		viewPager = (ViewPager) findViewById(R.id.page);
		viewPager.setAdapter(new GuidePagerAdapter(this));
		viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
	}
	
	public void checkAppVersion(){
		// A new dialog is created on every call, including retries from the error screen.
		loadingDialog = LoadingDialogActivity.createLoadingDialog(this, "正在加载中...");
		try {
			versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e1) {
			
			e1.printStackTrace();
		}
		
		// The queue is built once and reused across retries; onDestroy stops it.
		if(requestQueue == null) requestQueue = Volley.newRequestQueue(this);
		requestQueue.add(new StringRequest("http://www.mall.example/mobile/index.php?act=app_start&client_type=android&version=" + versionName, new GuideStringCallback(this), new GuideErrorListener(this)));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guideview);
		
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_goods_image_240)
		.showImageForEmptyUri(R.drawable.default_goods_image_240)
		.showImageOnFail(R.drawable.default_goods_image_240)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.bitmapConfig(Bitmap.Config.RGB_565).build();   
		imageLoader = ImageLoader.getInstance();
		
		NetworkChecker checker = new NetworkChecker(this);
		// Without a network nothing is requested, and the guide layout stays without pages.
		if(checker.isNetworkAvailable()){
			checkAppVersion();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stopping the queue halts its dispatcher threads once the activity is gone.
		if(requestQueue != null) requestQueue.stop();
	}
}
