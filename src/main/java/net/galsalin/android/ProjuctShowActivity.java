package net.galsalin.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.c.a.b.d_2;
import com.c.a.b.f_2;

import java.util.Timer;

import net.talranor.android.R;

public class ProjuctShowActivity extends Activity{
	
	
	com.c.a.b.g imageLoader;
	Timer timer;
	Handler handler;
	d_2 displayOptions;
	private ImageView imageView;
	private void showImage(String url){
		imageView = (ImageView)findViewById(R.id.projectimage);
		imageLoader.a(url, imageView, displayOptions);
		imageView.setOnClickListener(new ProductShowCloseListener(this));
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.projectshow);
		
		Intent intent = getIntent();
		String url = intent.getStringExtra("imageurl");
		displayOptions = new f_2().a(R.drawable.default_goods_image_240)
		.b(R.drawable.default_goods_image_240)
		.c(R.drawable.default_goods_image_240)
		.a(true)
		.b(true)
		.a(Bitmap.Config.RGB_565).a();   
		imageLoader = com.c.a.b.g.a();
		showImage(url);
		timer = new Timer();
		handler = new ProductShowHandler(this);
		ProductShowTimerTask task  = new ProductShowTimerTask(this);
		timer.schedule(task, 3000,1);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
