package com.dramevo.Fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import net.talranor.android.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Photos for the certification uploads: a small PNG in the app's cache, picked from the album. */
public final class PhotoPicks {

	private PhotoPicks() {
	}

	/** A 4x4 PNG file. */
	public static File png(String name) throws IOException {
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
		ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", file);
		return file;
	}

	/** Clicks the host's upload button, picks the file from the album in SelectPhotoActivity and hands its answer back. */
	public static void pick(Activity host, int buttonId, File file) {
		host.findViewById(buttonId).performClick();
		IntentForResult select = shadowOf(host).getNextStartedActivityForResult();
		assertEquals(SelectPhotoActivity.class.getName(), select.intent.getComponent().getClassName());
		SelectPhotoActivity picker = Robolectric.buildActivity(SelectPhotoActivity.class, select.intent).setup().get();
		picker.findViewById(R.id.btn_pick_photo).performClick();
		IntentForResult album = shadowOf(picker).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, album.intent.getAction());
		shadowOf(picker).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		shadowOf(host).receiveResult(select.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}
}
