/*
 * Opens the service agreement page when its view is clicked, by starting the Menber_level screen
 * from the payment password screen and passing the page address in the url_html extra.
 */
package com.galsalin.android.ui.fenlei;

import android.content.Intent;
import android.view.View;

import net.galsalin.android.ui.mystore.Menber_level;

class AgreementClickListener implements View.OnClickListener {
    final Payment_password_Activity activity;

    AgreementClickListener(Payment_password_Activity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, Menber_level.class);
        intent.putExtra("url_html", "http://www.shop.example/mobile/index.php?act=article&op=getServicesAgreement");
        activity.startActivity(intent);
    }
}
