/*
 * Maps a bottom tab tap inside WebForActivity to a tab name, broadcasts it through
 * sendTabBroadcast and closes the web screen.
 */
package net.galsalin.android.ui.home;

import android.view.View;
import android.widget.RadioButton;

import net.talranor.android.R;

class TabClickListener implements View.OnClickListener {
	final WebForActivity activity;

	TabClickListener(WebForActivity webForActivity) {
		activity = webForActivity;
	}

    @Override
    public void onClick(View v) {
        // Set this listener only on RadioButtons, since the cast throws for any other view.
        RadioButton rb = (RadioButton) v;
        switch (rb.getId()) {
            case R.id.main_tab_home:
                activity.sendTabBroadcast("home");
                activity.finish();
                break;

            case R.id.main_tab_type:
                activity.sendTabBroadcast("type");
                activity.finish();
                break;

            case R.id.main_tab_mystore:
                activity.sendTabBroadcast("mystore");
                activity.finish();
                break;

            case R.id.main_tab_cart:
                activity.sendTabBroadcast("cart");
                activity.finish();
                break;

            case R.id.main_tab_orderlist:
                // The order-list tab sends "order", not "orderlist": tapping it broadcasts "order"
                // and then finishes the activity.
                activity.sendTabBroadcast("order");
                activity.finish();
                break;

            // Unknown ids neither broadcast nor finish, so the screen stays open.
            default:
                break;
        }
    }
}
