/*
 * Downloads the bitmap at host.bottomCategory and stores its height in counter5 and its width in
 * counter6. It then sends message 600, the code ImageSizeHandler uses to resize middleAdvImage3.
 */
package net.galsalin.android.ui.home;

import android.graphics.Bitmap;

class BottomImageLoader implements Runnable {
    final HomePageFragment host;

    BottomImageLoader(HomePageFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        Bitmap map = host.downloadBitmap(host.bottomCategory);
        host.counter5 = map.getHeight();
        host.counter6 = map.getWidth();
        host.refreshHandler.sendEmptyMessage(600);
    }
}
