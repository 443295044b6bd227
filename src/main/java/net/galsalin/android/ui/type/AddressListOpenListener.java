/*
 * Opens the address list screen when a view on the buy screen is clicked, by starting
 * BuyAddressListActivity from the held activity with a plain intent and not asking for a result.
 */
package net.galsalin.android.ui.type;

import android.content.Intent;
import android.view.View;

class AddressListOpenListener implements View.OnClickListener {

    final BuyStep1Activity activity;

    AddressListOpenListener(BuyStep1Activity buystep1activity) {
        super();
        activity = buystep1activity;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(activity, net.galsalin.android.ui.type.BuyAddressListActivity.class);
        activity.startActivity(intent);
    }
}
