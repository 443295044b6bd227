/*
 * Countdown shown over the splash ad. Each tick rewrites the skip label with the whole seconds
 * left. When time runs out, the splash activity opens MainActivity, finishes and fades out.
 */
package net.galsalin.android;

import android.content.Intent;
import android.os.CountDownTimer;

class AdCountdownTimer extends CountDownTimer {

    final AdImageLoader loader;

    AdCountdownTimer(AdImageLoader adImageLoader, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.loader = adImageLoader;
    }

    @Override
    public void onFinish() {
        // 跳转至菜单页面
        Intent intent = new Intent(loader.activity, MainActivity.class);
        loader.activity.startActivity(intent);
        loader.activity.finish(); // 结束启动页
        loader.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates the remaining time, so 3500 ms left shows 3.
        loader.activity.countdownView.setText("跳过  " + String.valueOf(millisUntilFinished / 1000));
    }

}
