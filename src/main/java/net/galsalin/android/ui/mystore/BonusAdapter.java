/*
 * Binds a list of bonus records, each a map of string fields, to rows of the bonus_item layout.
 * getView reuses recycled rows through a ViewHolder kept in the view tag and fills the text
 * fields. It tints a color strip from the money amount with changeColor, then picks the status
 * label and image from the used and time_over flags fixed at construction.
 */
package net.galsalin.android.ui.mystore;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import net.talranor.android.R;
import net.galsalin.android.ui.search.SearchActivity;

public class BonusAdapter extends BaseAdapter {

	/**
	 * Holds only the holder of the row bound most recently; each getView call reassigns it before
	 * use, so it carries nothing from one row to the next.
	 */
	private ViewHolder holder;
	private List<HashMap<String,String>> list;
	private LayoutInflater inFlater;
	private Context context;
	/**
	 * used and time_over are set once for the whole adapter, so every row takes the same status
	 * branch.
	 */
	private String used;
	private String time_over;
	
	public BonusAdapter(BonusActivity bonusActivity,
			List<HashMap<String, String>> list, String used,String time_over) {
		this.list = list;
		context = bonusActivity;
		this.used = used;
		this.time_over = time_over;
		inFlater = LayoutInflater.from(bonusActivity);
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
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflating the row and looking up its child views happens only for a new row; a recycled
		// row gets its holder back from the tag set below.
		if(convertView == null) {
			convertView = inFlater.inflate(R.layout.bonus_item, null);
			holder = new ViewHolder();
			holder.typeName = (TextView) convertView.findViewById(R.id.bonus_type_name);
			holder.typeMoney = (TextView) convertView.findViewById(R.id.bonus_type_money);
			holder.minGoodsAmount = (TextView) convertView.findViewById(R.id.bonus_min_goods_amount);
			holder.use_start_date_str = (TextView) convertView.findViewById(R.id.bonus_use_start_date_str);
			holder.use_end_date_str = (TextView) convertView.findViewById(R.id.bonus_use_end_date_str);
			holder.bonus_text=(TextView) convertView.findViewById(R.id.bonus_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.typeName.setText(list.get(position).get("typeName"));
		holder.typeMoney.setText(list.get(position).get("typeMoney"));
		changeColor(convertView,list.get(position).get("typeMoney"));
		holder.minGoodsAmount.setText(list.get(position).get("minGoodsAmount"));
		holder.use_start_date_str.setText(list.get(position).get("use_start_date_str"));
		holder.use_end_date_str.setText(list.get(position).get("use_end_date_str"));
		
		// The branches run in order, so a matching time_over replaces both the label and the image
		// set by the used branch. In the first branch, tapping the label opens SearchActivity.
		if(used=="&used=0"&&time_over!="&time_over=1"){
			holder.bonus_text.setText("立即使用");
			holder.bonus_text.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					 Intent intent = new Intent();
					 intent.setClass(context, SearchActivity.class);
					 context.startActivity(intent);
				}
			});
		}
		
		if(used=="&used=1"){
			convertView.findViewById(R.id.bonus_image).setBackgroundResource(R.drawable.is_used);
			holder.bonus_text.setText("已使用");
		}	
		
		if(time_over=="&time_over=1"){
			convertView.findViewById(R.id.bonus_image).setBackgroundResource(R.drawable.time_over);
			holder.bonus_text.setText("已过期");
		}
		return convertView;
	}
	
	public class ViewHolder{
		TextView typeName;
		TextView typeMoney;
		TextView minGoodsAmount;
		TextView use_start_date_str;
		TextView use_end_date_str;
		TextView bonus_text;
	}
	
	/**
	 * Picks the strip color from the parsed amount: 50 or more is pink, 20 up to just below 50 is
	 * purple, and anything lower is green, so 35 gives purple. Double.parseDouble throws when
	 * typeMoney is null or not numeric, so every row needs a number there.
	 */
	private void changeColor(View convertView,String money){
		double temp = Double.parseDouble(money);
		if(temp>=50){
			convertView.findViewById(R.id.bonus_color).setBackgroundResource(R.color.pink);
		}else if(temp>=20&&temp<50){
			convertView.findViewById(R.id.bonus_color).setBackgroundResource(R.color.purple);
		}else{
			convertView.findViewById(R.id.bonus_color).setBackgroundResource(R.color.green);
		}
	}

}
