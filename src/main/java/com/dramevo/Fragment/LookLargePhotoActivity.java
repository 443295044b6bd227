/*
 * Shows the image from the "url" intent extra in a zoomable PhotoView; Picasso loads it, then
 * calls PhotoCallback with the attacher built here.
 */
package com.dramevo.Fragment;

import android.app.Activity;
import android.os.Bundle;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

import net.talranor.android.R;

public class LookLargePhotoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_look_large_photo);
		PhotoView photoView = (PhotoView) findViewById(R.id.iv_photo);
		PhotoViewAttacher mAttacher = new PhotoViewAttacher(photoView);
		String url = getIntent().getStringExtra("url");
		com.squareup.picasso.Picasso.with(this).load(url).into(
				photoView, new PhotoCallback(this, mAttacher));
	}

}
