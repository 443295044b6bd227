/*
 * Shows an ad image full screen. It reads the "imageurl" extra and loads it into the projectimage
 * view through Universal Image Loader, which shows a placeholder while loading, on failure or for
 * an empty URL. It then schedules a ProductShowTimerTask on a Timer whose first run comes after
 * 3000 ms. A tap on the image goes to ProductShowCloseListener. onDestroy cancels the timer and
 * clears the handler's queued messages.
 */
package net.galsalin.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Timer;

import net.talranor.android.R;

public class ProjuctShowActivity extends Activity{
	
	
	ImageLoader imageLoader;
	Timer timer;
	Handler handler;
	DisplayImageOptions displayOptions;
	private ImageView imageView;
	private void showImage(String url){
		imageView = (ImageView)findViewById(R.id.projectimage);
		imageLoader.displayImage(url, imageView, displayOptions);
		imageView.setOnClickListener(new ProductShowCloseListener(this));
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.projectshow);
		
		Intent intent = getIntent();
		String url = intent.getStringExtra("imageurl");
		// RGB_565 stores two bytes per pixel instead of four, which halves the memory of decoded
		// images.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_goods_image_240)
		.showImageForEmptyUri(R.drawable.default_goods_image_240)
		.showImageOnFail(R.drawable.default_goods_image_240)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.bitmapConfig(Bitmap.Config.RGB_565).build();   
		imageLoader = ImageLoader.getInstance();
		// showImage reads displayOptions and imageLoader, so both must be set before this call.
		showImage(url);
		timer = new Timer();
		handler = new ProductShowHandler(this);
		ProductShowTimerTask task  = new ProductShowTimerTask(this);
		timer.schedule(task, 3000,1);
	}
	@Override
	protected void onDestroy() {
		timer.cancel();
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
