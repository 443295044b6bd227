/*
 * Gesture callbacks for HomeListView. A single tap toasts the pager's current page index, which
 * needs setViewPager called first. A scroll returns true when its vertical distance is at least
 * the horizontal one.
 */
package net.galsalin.android.ui.custom;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Toast;

/**
 * ListView手势识别器
 */
class HomeListGestureListener extends GestureDetector.SimpleOnGestureListener{
	final HomeListView listView;
	
	HomeListGestureListener(HomeListView listView){
		this.listView = listView;
	}
	
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		Toast.makeText(listView.context, 
				"图" + listView.viewPager.getCurrentItem(), Toast.LENGTH_LONG).show();
		return super.onSingleTapUp(e);
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
		// Ties count as vertical: distances 5 and 5 return true.
		if(Math.abs(distanceY) >= Math.abs(distanceX)) {
			Log.e("jj", "上下....");
			return true;
		}else{
			Log.e("jj", "左右....");
		}
		return false;
	}
	
}
