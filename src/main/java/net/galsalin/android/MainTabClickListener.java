/*
 * Click handler for the main screen's bottom radio tabs. Each button id maps to a tab tag, which
 * is stored in the activity's currentTab and shown in the TabHost. The order tab is gated on
 * login. Without a key it keeps the tab that was showing before.
 */
package net.galsalin.android;

import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import net.talranor.android.R;

class MainTabClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainTabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // The cast requires v to be a RadioButton, and any other view type throws
        // ClassCastException.
        switch (((RadioButton) v).getId()) {
            case R.id.main_tab_home:
                activity.currentTab = "home";
                activity.tabHost.setCurrentTabByTag("home");
                break;
            case R.id.main_tab_type:
                activity.currentTab = "type";
                activity.tabHost.setCurrentTabByTag("type");
                break;
            case R.id.main_tab_mystore:
                activity.currentTab = "mystore";
                activity.tabHost.setCurrentTabByTag("mystore");
                break;
            case R.id.main_tab_cart:
                activity.currentTab = "cart";
                activity.tabHost.setCurrentTabByTag("cart");
                break;
            case R.id.main_tab_orderlist:
                // When not logged in, the tab recorded in currentTab is shown again through the
                // activity's setCurrentTab. The order button is unchecked so the radio group does
                // not mark it active while the old page stays visible.
                if (TextUtils.isEmpty(activity.app.getKey())) {
                    Toast.makeText(activity.getApplication(),
                            "您还没有登录喔~！",
                            Toast.LENGTH_SHORT).show();
                    activity.setCurrentTab(activity.currentTab);
                    activity.orderTab.setChecked(false);
                } else {
                    activity.currentTab = "order";
                    activity.tabHost.setCurrentTabByTag("order");
                }
                break;
            default:
                break;
        }
    }

}
