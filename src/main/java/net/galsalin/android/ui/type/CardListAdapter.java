/*
 * Supplies rows for a list of card maps, showing each card's name, price and data text, and a
 * checkbox driven by the map's "checked" value. Rows are recycled through CardViewHolder tags.
 * CardCheckItemClickListener writes the same maps' "checked" entries, so redrawn rows keep the
 * state the user chose.
 */
package net.galsalin.android.ui.type;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import net.talranor.android.R;

public class CardListAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	/**
	 * Holds only the holder from the most recent getView call, because it is reassigned on every
	 * bind.
	 */
	private CardViewHolder viewHolder;
	private List<HashMap<String, String>> items;
	
	public CardListAdapter(Context context, List<HashMap<String, String>> list) {
		super();
		items = list;
		inflater = LayoutInflater.from(context);
	}
	
	public int getCount() {
		return items.size();
	}
	
	public Object getItem(int position) {
		return items.get(position);
	}
	
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
        	convertView = inflater.inflate(R.layout.dialog_list_checkbox, null);
        	viewHolder = new CardViewHolder(this);
        	viewHolder.nameView = (TextView) convertView.findViewById(R.id.dialog_card_name);
        	viewHolder.priceView = (TextView) convertView.findViewById(R.id.dialog_card_price);
        	viewHolder.dataView = (TextView) convertView.findViewById(R.id.dailog_data);
        	viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.dialog_checkbox);
        	viewHolder.imageView = (ImageView) convertView.findViewById(R.id.image);
        	convertView.setTag(viewHolder);
        } else {
        	viewHolder = (CardViewHolder) convertView.getTag();
        }
        
        // This is the same layout as the bonus list, but here the image is hidden and the checkbox
        // shows the selection.
        viewHolder.imageView.setVisibility(View.GONE);
        viewHolder.nameView.setText(items.get(position).get("card_name"));
        viewHolder.priceView.setText("\uFFE5 " + items.get(position).get("card_price"));
        viewHolder.dataView.setText((String) items.get(position).get("data"));
        
        // Every item must have a "checked" entry: "0" clears the box and "1" sets it.
        if (items.get(position).get("checked").equals("0"))
            viewHolder.checkBox.setChecked(false);
        
        if (items.get(position).get("checked").equals("1"))
            viewHolder.checkBox.setChecked(true);
        
        return convertView;
    }
}
