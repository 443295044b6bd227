/*
 * Routes a tap on a department link item. A non-empty link_href opens WebForActivity with the link
 * and its title. Failing that, a non-empty link_keyword opens Fenlei_Activity with the keyword. If
 * both are empty or missing, it only prints to standard output.
 */
package net.galsalin.android.ui.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import com.galsalin.android.ui.fenlei.Fenlei_Activity;

import java.util.HashMap;

class LinkItemClickListener implements View.OnClickListener{
	final DepartmentFragment fragment;
	final HashMap item;
    LinkItemClickListener(DepartmentFragment fragment, HashMap item) {
    	this.fragment = fragment;
    	this.item = item;
    }	
	/**
	 * Turns off lint's API-level check for this method.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		// The null check comes first, so isEmpty is never called on a missing value.
		if(item.get("link_href")!=null&&!((String) item.get("link_href")).isEmpty()){
			//判断link_href不为空
			Intent intent = new Intent(this.fragment.getActivity(), WebForActivity.class);
			intent.putExtra("weburl", (String) item.get("link_href"));
			intent.putExtra("title", (String) item.get("link_title"));
			this.fragment.getActivity().startActivity(intent);
		}else{
			//link_href为空，判断keyword
			if(item.get("link_keyword")==null||((String) item.get("link_keyword")).equals("")){
				System.out.println("the keyword and link_href is null");
			}else{
				Intent intent=new Intent();
				intent.putExtra("keyword", (String) item.get("link_keyword"));
				intent.putExtra("gc_name", (String) item.get("link_keyword"));
				intent.setClass(this.fragment.getActivity(),
						Fenlei_Activity.class);
				// This branch starts the activity through the fragment, while the web branch goes
				// through the fragment's activity.
				this.fragment.startActivity(intent);
			}
		}
	}
}
