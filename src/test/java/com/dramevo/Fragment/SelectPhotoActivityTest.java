/*
 * Drives the photo picker through its two exits that avoid the album. The camera button's capture
 * request is answered with a 4x4 bitmap in the "data" extra, and the picker must then write a
 * non-empty file, return its Uri with RESULT_OK and finish. A separate instance checks that cancel
 * finishes with RESULT_CANCELED.
 */
package com.dramevo.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

import net.talranor.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** The certification uploads' photo picker: a camera picture comes back as a file; cancel picks nothing. */
@RunWith(RobolectricTestRunner.class)
public class SelectPhotoActivityTest {

	@Test
	public void aCameraPictureIsKeptInAFileAndCancelAnswersNothing() {
		SelectPhotoActivity picker = Robolectric.buildActivity(SelectPhotoActivity.class).setup().get();
		picker.findViewById(R.id.btn_take_photo).performClick();
		IntentForResult camera = shadowOf(picker).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// The picture comes back only as a Bitmap in the "data" extra, so the file-length check
		// below is what shows the picker wrote it out itself.
		shadowOf(picker).receiveResult(camera.intent, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		Uri photo = shadowOf(picker).getResultIntent().getData();
		assertTrue(new File(photo.getPath()).length() > 0);
		assertTrue(picker.isFinishing());

		// A fresh instance is needed because the first one has already finished and holds the OK
		// result.
		SelectPhotoActivity cancelled = Robolectric.buildActivity(SelectPhotoActivity.class).setup().get();
		cancelled.findViewById(R.id.btn_cancel).performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
		assertTrue(cancelled.isFinishing());
	}
}
