/*
 * On click, opens Goodsdetailsx_Activity for one department item and passes its goods id.
 */
package net.galsalin.android.ui.home;

import android.content.Intent;
import android.view.View;

import com.galsalin.android.ui.fenlei.Goodsdetailsx_Activity;

import java.util.HashMap;

class GoodsClickListener4 implements View.OnClickListener {
	final DepartmentFragment fragment;
    final HashMap item;
	GoodsClickListener4(DepartmentFragment fragment, HashMap item) {
    	this.fragment = fragment;
    	this.item = item;
    }	
    @Override
    public void onClick(View v) {
    	// Both building and starting the intent go through getActivity(), so the fragment must
    	// still be attached when the click arrives.
    	Intent intent = new Intent(this.fragment.getActivity(),
                Goodsdetailsx_Activity.class);
        intent.putExtra("goods_id", (String) item.get("goods_id"));
        this.fragment.getActivity().startActivity(intent);
    }
}
