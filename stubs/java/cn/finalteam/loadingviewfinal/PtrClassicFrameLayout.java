package cn.finalteam.loadingviewfinal;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for loading-view-final's PtrClassicFrameLayout: the pull-to-refresh layout with its text header. */
public class PtrClassicFrameLayout extends PtrFrameLayout {

	public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
