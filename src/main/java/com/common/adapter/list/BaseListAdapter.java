/*
 * Adapts a List<T> to an AdapterView. For each position, ItemViewHolder inflates a row or reuses a
 * recycled one, and the subclass's convert fills that row from the item. The caller's list is
 * stored as given, not copied.
 */
package com.common.adapter.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用列表adapter：每行用layoutId布局，子类在convert里把一条数据填到行上
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
	protected Context mContext;
	protected int mLayoutId;
	protected List<T> mDatas;

	public BaseListAdapter(Context context, int layoutId, List<T> datas) {
		mContext = context;
		mLayoutId = layoutId;
		mDatas = datas;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the view asks for no rows.
		return mDatas == null ? 0 : mDatas.size();
	}

	@Override
	public T getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder = ItemViewHolder.get(mContext, convertView, parent, mLayoutId);
		convert(holder, getItem(position), position);
		return holder.getConvertView();
	}

	protected abstract void convert(ItemViewHolder holder, T item, int position);
}
