/*
 * Handles a failed Volley request for SharedMoreChance. It ends the loading state, shows a network
 * toast and swaps the screen for an error layout. That layout offers two ways to retry: tapping
 * the error area or pulling down to refresh.
 */
package net.galsalin.android.ui.mystore;

import android.annotation.SuppressLint;
import android.widget.RelativeLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.talranor.android.R;
import net.galsalin.android.common.ScrollSwipeRefreshLayout;

class ChanceErrorListener implements Response.ErrorListener {

	final SharedMoreChance chance;
	
	ChanceErrorListener(SharedMoreChance chance) {
		this.chance = chance;
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onErrorResponse(VolleyError error) {
		chance.handler.sendEmptyMessage(1);
		chance.showToast("网络不是很好喔 ~");
		chance.setContentView(R.layout.connecterror);
        chance.findViewById(R.id.connectederror).setOnClickListener(new RetryClickListener2(this));
        RelativeLayout relativeLayout = (RelativeLayout) chance.findViewById(R.id.connectederror);
        // The field is rebound to the error layout's swipe view, because handler message 1 stops
        // refreshing on whatever chance.refreshLayout points to at that moment.
        chance.refreshLayout = ((ScrollSwipeRefreshLayout) chance.findViewById(R.id.erefreshlayout));
        chance.refreshLayout.setColorScheme(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        chance.refreshLayout.setViewGroup(relativeLayout);
        chance.refreshLayout.setOnRefreshListener(new RetryRefreshListener(this));
	}

}
