/*
 * Binds gift card records, each a map of string fields, to rows of the gift_card_item layout. Each
 * row shows the g_card_predeposit, g_card_sn and g_end_time values. Row views are reused through a
 * ViewHolder kept in the view tag, and item ids are simply list positions.
 */
package net.galsalin.android.ui.mystore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import net.talranor.android.R;

public class GiftCardAdapter extends BaseAdapter {
	
	private ViewHolder holder;
	private List<HashMap<String, String>> list;
	private Context context;
	private String loginKey;
	private LayoutInflater inFlater;

	public GiftCardAdapter(GiftCardActivity giftCardActivity,
			List<HashMap<String, String>> list, String key) {
		this.list = list;
		context = giftCardActivity;
		loginKey = key;
		inFlater = LayoutInflater.from(giftCardActivity);
	}
	@Override
	public int getCount() {
		return list.size();
	}
	@Override
	public Object getItem(int position) {
		return list.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Child views are looked up only when a row is first inflated; recycled rows take their
		// holder from the tag, so the binding below just sets text.
		if(convertView == null){
			convertView = inFlater.inflate(R.layout.gift_card_item, null);
			holder = new ViewHolder();
			holder.gift_card_jine =(TextView) convertView.findViewById(R.id.gift_card_jine);
			holder.gift_card_kahao =(TextView) convertView.findViewById(R.id.gift_card_kahao);
			holder.gift_card_shijianzhi =(TextView) convertView.findViewById(R.id.gift_card_shijianzhi);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// Each row's fields come from the map at its position; a missing key passes null to
		// setText.
		holder.gift_card_jine.setText(list.get(position).get("g_card_predeposit"));
		holder.gift_card_kahao.setText(list.get(position).get("g_card_sn"));
		holder.gift_card_shijianzhi.setText(list.get(position).get("g_end_time"));
		return convertView;
	}

	
	public class ViewHolder{
	    TextView gift_card_jine;
		TextView gift_card_kahao;
		TextView gift_card_shijianzhi;
		
	}
}
