package net.galsalin.android.ui.home;

import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

// Scales each middle ad image to the screen width, keeping the downloaded image's aspect ratio
class ImageSizeHandler extends Handler {
    ImageSizeHandler(HomePageFragment host) {
        this.host = host;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 200: {
                // A zero height or width leaves the view unchanged and keeps the division below
                // from dividing by zero.
                if (host.counter1 == 0 || host.counter2 == 0) {
                    break;
                }
                // The new height is screen width times image height divided by image width. For
                // example, a 300-high, 600-wide image on a 1080-pixel screen gives 1080 * 300 /
                // 600 = 540.
                int nHeight = host.screenWidth * host.counter1 / host.counter2;
                ViewGroup.LayoutParams params = host.middleAdvImage1.getLayoutParams();
                params.width = host.screenWidth;
                params.height = nHeight;
                host.middleAdvImage1.setLayoutParams(params);
                break;
            }

            case 300: {
                if (host.counter3 == 0 || host.counter4 == 0) {
                    break;
                }
                int nHeight = host.screenWidth * host.counter3 / host.counter4;
                ViewGroup.LayoutParams params = host.middleAdvImage2.getLayoutParams();
                params.width = host.screenWidth;
                params.height = nHeight;
                host.middleAdvImage2.setLayoutParams(params);
                break;
            }

            case 600: {
                if (host.counter5 == 0 || host.counter6 == 0) {
                    break;
                }
                int nHeight = host.screenWidth * host.counter5 / host.counter6;
                ViewGroup.LayoutParams params = host.middleAdvImage3.getLayoutParams();
                params.width = host.screenWidth;
                params.height = nHeight;
                host.middleAdvImage3.setLayoutParams(params);
                break;
            }

        }
    }

    final HomePageFragment host;
}
