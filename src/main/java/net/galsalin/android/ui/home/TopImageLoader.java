/*
 * Downloads the bitmap at host.topCategory and stores its height in counter1 and its width in
 * counter2. It then sends message 200, which ImageSizeHandler uses to resize middleAdvImage1.
 */
package net.galsalin.android.ui.home;

import android.graphics.Bitmap;

class TopImageLoader implements Runnable {
    final HomePageFragment host;

    TopImageLoader(HomePageFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        Bitmap map = host.downloadBitmap(host.topCategory);
        host.counter1 = map.getHeight();
        host.counter2 = map.getWidth();
        host.refreshHandler.sendEmptyMessage(200);
    }
}
