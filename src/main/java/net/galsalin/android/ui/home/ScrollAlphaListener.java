/*
 * Sets the search bar background alpha from the scroll index, on Drawable's 0 to 255 scale. Above
 * 360 it is nearly opaque at 250; at or below 360 it is nearly transparent at 10.
 */
package net.galsalin.android.ui.home;

import net.galsalin.android.ui.custom.OnIndexChangeListener;

class ScrollAlphaListener implements OnIndexChangeListener
{
	final HomeAc activity;

	ScrollAlphaListener(HomeAc activity)
	{
		this.activity = activity;
	}

	@Override
	public void onIndexChanged(int index)
	{
		if(index > 360)
		{
			activity.searchLayout.getBackground().setAlpha(250);
		}
		else
		{
			activity.searchLayout.getBackground().setAlpha(10);
		}
	}
}
