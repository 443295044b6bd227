/*
 * Runnable whose run() only calls handleResult on Mishop_yongjin_xiangxiActivity.
 */
package net.galsalin.android.mishop;

/**
 * 处理结果刷新的线程类
 * 
 */
class RefreshRunnable implements Runnable {
    final Mishop_yongjin_xiangxiActivity activity;

    RefreshRunnable(Mishop_yongjin_xiangxiActivity activity) {
        this.activity = activity;
    }

    /**
     * 重写线程执行方法
     */
    @Override
    public void run() {
        activity.handleResult();
    }
}
