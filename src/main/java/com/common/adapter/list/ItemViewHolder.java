/*
 * Caches a row's child views by id. The first getView for an id calls findViewById, and later
 * calls reuse the result. The holder is stored as the tag of the inflated row, so a recycled row
 * brings its cache back through get.
 */
package com.common.adapter.list;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 一行的控件缓存，挂在行View的tag上
 */
public class ItemViewHolder {
	private final SparseArray<View> mViews = new SparseArray<View>();
	private final View mConvertView;

	private ItemViewHolder(Context context, ViewGroup parent, int layoutId) {
		// attachToRoot is false, so the parent's layout params are applied but the row is left for
		// the AdapterView to add.
		mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		mConvertView.setTag(this);
	}

	public static ItemViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
		// A recycled convertView must have been made by this class, since its tag is cast straight
		// back to a holder.
		if (convertView == null) {
			return new ItemViewHolder(context, parent, layoutId);
		}
		return (ItemViewHolder) convertView.getTag();
	}

	public View getConvertView() {
		return mConvertView;
	}

	public View getView(int viewId) {
		View view = mViews.get(viewId);
		// A missing id stores null, which reads as a miss, so that id is searched again on every
		// call.
		if (view == null) {
			view = mConvertView.findViewById(viewId);
			mViews.put(viewId, view);
		}
		return view;
	}

	/**
	 * The id must name a TextView because of the cast; returning this lets calls be chained.
	 */
	public ItemViewHolder setText(int viewId, CharSequence text) {
		((TextView) getView(viewId)).setText(text);
		return this;
	}
}
