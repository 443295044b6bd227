/*
 * Implements load-more for the irregular goods scroll view. On each move event it checks whether
 * the content is scrolled to the bottom. If the server reported more pages, it bumps pageNo,
 * attaches the footer view and posts message 3.
 */
package net.galsalin.android.sale;

import android.view.MotionEvent;
import android.view.View;

class LoadMoreTouchListener implements View.OnTouchListener {

    final Sale_Irregular_Activity activity;

    LoadMoreTouchListener(Sale_Irregular_Activity activity){
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch(event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                //时刻监听scrollView的变化，当滚动到底部时加载下一页
                if (v.getScrollY() > 0 && activity.scrollView.getChildAt(0).getMeasuredHeight() <= v.getHeight() + v.getScrollY()) {
                    if(activity.hasMore.equals("1")){
                        // The attached footer acts as a guard, so further move events cannot
                        // increment pageNo again while it is shown.
                        if (activity.moreView.getParent() == null) {
                            activity.pageNo++;
                            activity.listLayout.addView(activity.moreView);
                            activity.handler.sendEmptyMessage(3);
                        }
                    }else{
                        activity.listLayout.removeView(activity.moreView);
                    }
                }
                break;
        }
        // Returning false leaves the event to the scroll view, so normal scrolling continues.
        return false;
    }
}
