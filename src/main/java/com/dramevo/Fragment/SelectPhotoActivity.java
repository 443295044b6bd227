package com.dramevo.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import net.talranor.android.R;

/**
 * The certification uploads' photo picker: take a photo or choose one from the album. Answers
 * RESULT_OK with the photo's Uri as the result's data; cancel answers RESULT_CANCELED.
 */
public class SelectPhotoActivity extends Activity implements View.OnClickListener {
	private static final int TAKE_PHOTO = 1;
	private static final int PICK_PHOTO = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_photo);
		findViewById(R.id.btn_take_photo).setOnClickListener(this);
		findViewById(R.id.btn_pick_photo).setOnClickListener(this);
		findViewById(R.id.btn_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_take_photo) {
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PHOTO);
		} else if (id == R.id.btn_pick_photo) {
			startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_PHOTO);
		} else {
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && data != null) {
			Uri uri = data.getData();
			if (requestCode == TAKE_PHOTO && data.getExtras() != null) {
				// the camera hands back the photo itself: kept in a file so the caller gets a Uri
				try {
					File file = new File(getCacheDir(), "photo_" + System.currentTimeMillis() + ".png");
					FileOutputStream out = new FileOutputStream(file);
					((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.PNG, 100, out);
					out.close();
					uri = Uri.fromFile(file);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (uri != null) {
				setResult(RESULT_OK, new Intent().setData(uri));
			}
		}
		finish();
	}
}
