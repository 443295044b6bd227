/*
 * List adapter for commission records. Each row shows the mob_no number, a start～end time, a ￥
 * total and a state text from one map in items. It uses the view-holder pattern, so recycled rows
 * skip the findViewById lookups.
 */
package net.galsalin.android.mishop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import net.talranor.android.R;

public class YongjinListAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	ArrayList<HashMap<String, Object>> items;
	ItemViewHolder holder = null;
	final Mishop_YongjinmanageActivity activity;
	YongjinListAdapter(Mishop_YongjinmanageActivity context, Context homeActivity,ArrayList items)
	{
		activity=context;
		inflater = LayoutInflater.from(homeActivity);
		this.items = new ArrayList<HashMap<String, Object>>();
		// items holds the caller's list itself, not a copy, so appendItems and the caller change
		// the same list.
		this.items=items;
	}
	/**
	 * Adds the given maps to the end of items, so getCount grows by item.size().
	 */
	public void appendItems(ArrayList<HashMap<String, Object>> item){  
	        items.addAll(item);  
	    }
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A null convertView means there is no row to recycle, so a new row is inflated and its
		// holder stored as the tag. Otherwise the stored holder is reused.
		if(convertView == null)
		{
			holder = new ItemViewHolder(activity);
			convertView = inflater.inflate(R.layout.midian_yongjinmanage_listitem_item, null); 	
			holder.orderNoView = (TextView)convertView.findViewById(R.id.mishop_yongjinmanage_danhao);			
			holder.timeView = (TextView)convertView.findViewById(R.id.mishop_yongjinmanage_time);
			holder.priceView = (TextView)convertView.findViewById(R.id.mishop_yongjinmanage_jiage);
			holder.statusView = (TextView)convertView.findViewById(R.id.mishop_yongjinmanage_zhuangtai);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ItemViewHolder)convertView.getTag();
		}
		// Each value is cast to String, so these map entries must hold Strings or nulls.
		holder.orderNoView.setText((String)items.get(position).get("mob_no"));
		holder.timeView.setText((String)items.get(position).get("mob_format_stime")+"～"+(String)items.get(position).get("mob_format_etime"));
		holder.priceView.setText("￥"+(String)items.get(position).get("mob_result_totals"));
		holder.statusView.setText((String)items.get(position).get("mob_format_state"));
		return convertView;
	}

}
