/*
 * Declares a data source that reports an item count, builds or reuses a view per index or for an
 * empty slot, and registers observers for data changes.
 */
package com.dramevo.wheel.widget.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
	int getItemsCount();

	View getView(int index, View convertView, ViewGroup parent);

	/**
	 * 获取view
	 */
	View getEmptyView(View convertView, ViewGroup parent);

	void registerDataSetObserver(DataSetObserver observer);

	void unregisterDataSetObserver(DataSetObserver observer);
}
