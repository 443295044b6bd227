/*
 * List adapter for search keywords. Each row shows the searchKeyWord of a Search entry, and
 * recycled rows reuse a SearchViewHolder from the view tag. At most twenty rows are shown, however
 * long the list is.
 */
package net.galsalin.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.talranor.android.R;
import net.galsalin.android.model.Search;

public class SearchAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private List<Search> searchList;

	public SearchAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	public void setSearchList(List<Search> searchList) {
		this.searchList = searchList;
	}

	@Override
	public int getCount() {
		// A null list counts as empty. The count is capped at 20, so a list of 35 shows rows 0 to
		// 19 and the rest are never bound.
		int count = (searchList == null) ? 0 : searchList.size();
		count = (count < 20) ? count : 20;
		return count;
	}

	@Override
	public Object getItem(int arg0) {
		// getItem does not apply the cap and reads straight from the full list.
		return searchList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		SearchViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listivew_search_item, null);
			holder = new SearchViewHolder(this);
			holder.keywordText = (TextView) convertView.findViewById(R.id.searchKeyWord);
			convertView.setTag(holder);
		} else {
			holder = (SearchViewHolder) convertView.getTag();
		}

		Search search = searchList.get(position);
		holder.keywordText.setText(search.searchKeyWord);

		return convertView;
	}

}
