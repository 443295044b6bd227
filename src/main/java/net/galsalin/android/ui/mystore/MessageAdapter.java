/*
 * Turns a list of message rows, each a map of string fields, into list items for the message
 * screen. getView inflates the row layout only when no recycled view is given, caches its three
 * text views in a MessageViewHolder stored as the view's tag, then fills them from the map at that
 * position. The status string given at construction decides which sender or receiver labels are
 * shown.
 */
package net.galsalin.android.ui.mystore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import net.talranor.android.R;

public class MessageAdapter extends BaseAdapter{
	private LayoutInflater inflater;
	/**
	 * Each map is read by the keys message_body, from_member_name and message_time; a missing key
	 * yields null.
	 */
	private List<HashMap<String, String>> items;
	private String status;
	/**
	 * Refers to the holder of the row built or reused last; each getView call overwrites it, so it
	 * keeps no state for any one row.
	 */
	private MessageViewHolder holder;

	/**
	 * The list is kept by reference, not copied, so later changes show once the adapter is told
	 * its data changed.
	 */
	public MessageAdapter(MessageActivity messageActivity,String status,List<HashMap<String, String>> itemss, String pandun) {
		this.items = itemss;
		this.status = status;
		inflater = LayoutInflater.from(messageActivity);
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
		// Row ids are just positions, so they are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listview_message_item, null);
			holder = new MessageViewHolder(this);
			holder.messageBody = (TextView) convertView.findViewById(R.id.message_body);
			holder.fromMemberName = (TextView) convertView.findViewById(R.id.from_member_name);
			holder.messageTime= (TextView) convertView.findViewById(R.id.message_time);
			convertView.setTag(holder);
		} else {
			holder = (MessageViewHolder) convertView.getTag();
		}
			holder.messageBody.setText(items.get(position).get("message_body"));
			holder.fromMemberName.setText(items.get(position).get("from_member_name"));
			holder.messageTime.setText(items.get(position).get("message_time"));
			// When no status branch runs, a recycled view keeps the label visibility set for its
			// previous row.
			if(status=="&status=0"){
				convertView.findViewById(R.id.jieshouren).setVisibility(View.GONE);
				convertView.findViewById(R.id.fasongren).setVisibility(View.VISIBLE);
			}
			if(status=="&status=1"){
				convertView.findViewById(R.id.ren_name_txt).setVisibility(View.GONE);
			}
			if(status=="&status=9")
			{
				convertView.findViewById(R.id.jieshouren).setVisibility(View.VISIBLE);
				convertView.findViewById(R.id.fasongren).setVisibility(View.GONE);
			}
		return convertView;
	}

}
