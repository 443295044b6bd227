/*
 * Runnable that shows the ad on the splash screen. It reveals the skip countdown, loads the image
 * URL into the ad view through Glide, and starts the countdown that ends in navigation.
 */
package net.galsalin.android;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

class AdImageLoader implements Runnable {

    final StartActivity activity;
    final String imageUrl;

    AdImageLoader(StartActivity activity, String imageUrl) {
        this.activity = activity;
        this.imageUrl = imageUrl;
    }

    @Override
    public void run() {

        activity.countdownView.setVisibility(View.VISIBLE);

        Glide.with(activity).load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .crossFade(500)
                .into(activity.adImage);

        // 4000 ms in total with a tick every 1000 ms. The timer reaches the activity through this
        // loader.
        new AdCountdownTimer(this, 1000 * 4, 1000).start();
    }

}
