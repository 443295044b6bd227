/*
 * Updates the three certification status labels from messages. The what value selects the label (1
 * enterView, 2 zengView, 3 extensionView), and arg1 values 0 to 3 select one of four fixed texts,
 * the same four for every label. Any other what or arg1 value leaves the text unchanged.
 */
package com.dramevo.Fragment;

import android.os.Handler;
import android.os.Message;

class CertificationStatusHandler extends Handler {
    final EnterpriseCertificationActivity activity;
    CertificationStatusHandler(EnterpriseCertificationActivity activity){
        this.activity=activity;
    }
    @Override
    public void handleMessage(Message msg) {
        // A Handler built with no looper binds to the creating thread's looper, so these setText
        // calls run on that thread whatever thread sends the message.
        if (msg.what == 1) {
            switch (msg.arg1) {
                case 0:
                    activity.enterView.setText("认证此项");
                    break;
                case 1:
                    activity.enterView.setText("审核中    ");
                    break;
                case 2:
                    activity.enterView.setText("认证失败");
                    break;
                case 3:
                    activity.enterView.setText("认证成功");
                    break;
            }
        } else if (msg.what == 2) {
            switch (msg.arg1) {
                case 0:
                    activity.zengView.setText("认证此项");
                    break;
                case 1:
                    activity.zengView.setText("审核中    ");
                    break;
                case 2:
                    activity.zengView.setText("认证失败");
                    break;
                case 3:
                    activity.zengView.setText("认证成功");
                    break;
            }
        } else if (msg.what == 3) {
            switch (msg.arg1) {
                case 0:
                    activity.extensionView.setText("认证此项");
                    break;
                case 1:
                    activity.extensionView.setText("审核中    ");
                    break;
                case 2:
                    activity.extensionView.setText("认证失败");
                    break;
                case 3:
                    activity.extensionView.setText("认证成功");
                    break;
            }
        }
    }
}
