/*
 * Checks that ImageLoader fetches an image from the test server and sets it on the view.
 */
package net.selrozo.image;

import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import net.galsalin.android.MallTest;
import net.talranor.android.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ImageLoaderTest extends MallTest {

	@Test
	public void showsAnImageThatTheServerServes() throws Exception {
		ImageView view = new ImageView(RuntimeEnvironment.getApplication());
		String url = "http://www.shop.example/data/upload/shop/goods/1_apple.png";
		ImageLoader.getInstance().displayImage(view, url, R.drawable.default_goods_image_240);
		// The load is asynchronous, so the test waits until the view holds a bitmap 32 pixels
		// wide, the size of the served image.
		waitFor(() -> view.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == 32);
		// The server's hit log shows that a GET for that path reached it.
		assertTrue(server.store.hits.contains("GET /data/upload/shop/goods/1_apple.png"));
	}
}
