/*
 * Click handler on the sale home screen that starts the new order manager activity with an
 * explicit intent and no extras.
 */
package net.galsalin.android.sale;

import android.content.Intent;
import android.view.View;

class NewOrderOpenListener implements View.OnClickListener {
    final Sale_C_Acitivity activity;

    NewOrderOpenListener(final Sale_C_Acitivity sale_C_Acitivity) {
        this.activity = sale_C_Acitivity;
    }

    public void onClick(final View v) {
        final Intent intent = new Intent(this.activity, Sale_NewOrder_ManagerActivity.class);
        this.activity.startActivity(intent);
    }
}
