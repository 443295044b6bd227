/*
 * Downloads the bitmap at host.middleCategory and stores its height in counter3 and its width in
 * counter4. It then sends message 300, which ImageSizeHandler uses to resize middleAdvImage2.
 */
package net.galsalin.android.ui.home;

import android.graphics.Bitmap;

class MiddleImageLoader implements Runnable {
    final HomePageFragment host;

    MiddleImageLoader(HomePageFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        Bitmap map = host.downloadBitmap(host.middleCategory);
        host.counter3 = map.getHeight();
        host.counter4 = map.getWidth();
        host.refreshHandler.sendEmptyMessage(300);
    }
}
