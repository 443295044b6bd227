/*
 * Switches the app's tab host to the tab at index 3 and checks the cart tab control, keeping both
 * in step.
 */
package net.galsalin.android.ui.home;

import android.view.View;

class TabSwitchClickListener implements View.OnClickListener
{
	final HomeAc activity;

	TabSwitchClickListener(HomeAc activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.app.getTabHost().setCurrentTab(3);
		activity.app.getCartTab().setChecked(true);
	}
}
