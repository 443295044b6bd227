/*
 * Click handler for a link entry of a TelephoneFragment. A non-empty link_href opens in
 * WebForActivity with link_title as the title. Otherwise a non-empty link_keyword opens
 * Fenlei_Activity with that keyword as both keyword and gc_name. With neither, only a console line
 * is printed.
 */
package net.galsalin.android.ui.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import com.galsalin.android.ui.fenlei.Fenlei_Activity;

import java.util.HashMap;

class LinkClickListener2 implements View.OnClickListener {
	final TelephoneFragment owner;
	final HashMap link;
	LinkClickListener2(TelephoneFragment fragment, HashMap link){
		this.owner = fragment;
		this.link = link;
	}
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		if (link.get("link_href") != null
				&& !((String) link.get("link_href")).isEmpty()) {
			Intent intent = new Intent(owner.getActivity(),
					WebForActivity.class);
			intent.putExtra("weburl", (String) link.get("link_href"));
			intent.putExtra("title", (String) link.get("link_title"));
			owner.getActivity().startActivity(intent);
		} else {
			if (link.get("link_keyword") == null
					|| ((String)link.get("link_keyword")).equals("")) { 
				System.out.println("the keyword and link_href is null");
			}else{
				Intent intent = new Intent();
				intent.putExtra("keyword", (String) link.get("link_keyword"));
				intent.putExtra("gc_name", (String) link.get("link_keyword"));
				intent.setClass(owner.getActivity(), Fenlei_Activity.class);
				// Started through the fragment rather than its activity, unlike the web branch.
				owner.startActivity(intent);
			}
		}
	}
}
