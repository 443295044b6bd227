/*
 * Shows a dialog listing bonus coupons, lets the user mark at most one, and reports the pick
 * through ChoseOnClickListener. The inner BonusAdapter shares statusMap with the dialog: its
 * constructor seeds the preselected bonus_id, and each row tap clears the map and marks only the
 * tapped id. The confirm button finds the "true" entry, looks up its row in list, passes the
 * joined bonus_id|store_id|bonus_price string, the id and the price to the listener and dismisses;
 * with nothing marked it shows a toast and stays open. The decline button dismisses and reports
 * false with empty strings. setShoseOnClickListener must be called before either button is
 * pressed.
 */
package net.galsalin.android.ui.type;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.talranor.android.R;

public class ChoseBonusDialog extends Dialog {
	private Context context;
	private ChoseOnClickListener shoseOnClickListener;
	private List<HashMap<String, String>> list;
	/**
	 * Keys are bonus_id values and the only value ever stored is "true". Because a tap clears the
	 * map first, it holds at most one entry.
	 */
	private HashMap<String, String> statusMap = new HashMap<String, String>();
	/**
	 * The bonus_id to show as already selected; it is applied only when the adapter is built in
	 * onCreate.
	 */
	private String witchone;
	/**
	 * When false, row taps show a toast instead of changing the selection.
	 */
	boolean clickon = true;

	protected ChoseBonusDialog(Context context,
			List<HashMap<String, String>> list, String witchone, String allprice) {
		super(context, R.style.MyDialog);
		this.context = context;
		this.list = list;
		this.witchone = witchone;

		// Exact string match: only "0.0" disables taps, so "0" or "0.00" keep them enabled. A null
		// allprice throws here.
		if (allprice.equals("0.0")) {
			clickon = false;
		} else {
			clickon = true;
		}

	}

	public void setShoseOnClickListener(ChoseOnClickListener shoseOnClickListener) {
		this.shoseOnClickListener = shoseOnClickListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.miquan);
		setCanceledOnTouchOutside(false);

		ListView listView = (ListView) findViewById(R.id.miquan_listview);

		// Building the adapter seeds statusMap from witchone, so the preselection exists only
		// after onCreate has run.
		BonusAdapter adp = new BonusAdapter(context, witchone);
		listView.setAdapter(adp);

		TextView bonus_queren = (TextView) findViewById(R.id.bonus_queren);
		TextView bonus_bushiyong = (TextView) findViewById(R.id.bonus_bushiyong);

		bonus_bushiyong.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// The dialog is dismissed before the listener runs; a listener that was never set
				// makes this call throw NullPointerException.
				dismiss();
				shoseOnClickListener.onClick(false, "", "","");
			}
		});

		bonus_queren.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				boolean choiced = false;
				Set<Map.Entry<String, String>> set = statusMap.entrySet();
				for (Iterator<Map.Entry<String, String>> it = set.iterator(); it
						.hasNext();) {
					java.util.Map.Entry<String, String> entry = it.next();
					String key = entry.getKey();
					String value = entry.getValue();
					String chosevalue = "";
					String chosebonusid = "";
					String choseprice = "";

					// Only a "true" entry counts. If no row in list has that id, the listener
					// still receives true, but with three empty strings.
					if ("true".equals(value)) {
						for (int i = 0; i < list.size(); i++) {
							// Matching is by exact bonus_id. If several rows match, the last
							// one in list order supplies the values.
							if (list.get(i).get("bonus_id").equals(key)) {

								chosevalue = list.get(i).get("bonus_id") + "|"
										+ list.get(i).get("store_id") + "|"
										+ list.get(i).get("bonus_price");

								chosebonusid = list.get(i).get("bonus_id");
								choseprice = list.get(i).get("bonus_price");

							}
						}
						
						shoseOnClickListener.onClick(true, chosevalue,chosebonusid,choseprice);

						choiced = true;

						// Stops after the first marked entry, so the listener is called at most
						// once per tap.
						break;
					}

				}
				if (choiced) {
					dismiss();
				} else {
					Toast.makeText(context, "您还没有选择任何米券哦~", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});

	}

	public interface ChoseOnClickListener {
		/**
		 * 
		 * @param choose
		 *            判断要使用还是不使用
		 * @param chosevalue
		 *            选中米券的 bonus_id|store_id|bonus_price
		 * @param bonus_id
		 *            选中米券的 bonus_id
		 * @param bonus_price
		 *            选中米券的面值
		 */
		public void onClick(boolean choose, String chosevalue,
				String bonus_id, String bonus_price);
	}

	/**
	 * Reads the outer list, statusMap, clickon and context directly, so taps here change the same
	 * state that the confirm button reads.
	 */
	public class BonusAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		public BonusAdapter(Context con, String witchone) {
			inflater = LayoutInflater.from(con);

			// Null and empty ids are skipped, leaving nothing preselected.
			if (!"".equals(witchone) && witchone != null) {
				statusMap.put(witchone, "true");
			}

		}

		public int getCount() {
			return list.size();
		}

		public Object getItem(int position) {
			return list.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.dialog_list_checkbox,
						null);

				holder.dialog_card_name = (TextView) convertView
						.findViewById(R.id.dialog_card_name);
				holder.dialog_card_price = (TextView) convertView
						.findViewById(R.id.dialog_card_price);
				holder.dailog_data = (TextView) convertView
						.findViewById(R.id.dailog_data);
				holder.image = (ImageView) convertView
						.findViewById(R.id.image);
				holder.check = (CheckBox) convertView
						.findViewById(R.id.dialog_checkbox);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The checkbox is hidden and selection is drawn with the image instead.
			holder.check.setVisibility(View.GONE);
			final String status = statusMap.get(list.get(position).get(
					"bonus_id"));
			final String name = list.get(position).get("bonus_id");
			// A missing entry counts as unselected, like "false"; only "true" shows the checked
			// drawable.
			if (status == null || "false".equals(status)) {
				holder.image.setImageResource(R.drawable.ckbtncheck);
			} else if ("true".equals(status)) {
				holder.image.setImageResource(R.drawable.ckbtnchecked);
			}
			holder.dialog_card_name.setText(list.get(position).get("bonus_name"));
			holder.dialog_card_price.setText("￥ "+list.get(position).get("bonus_price"));
			holder.dailog_data.setText(list.get(position).get("bonus_data"));
			// A new listener is attached on every bind, so the captured name always belongs to the
			// row currently shown in this recycled view.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View setOnClickListener) {

					if (clickon) {
						// Clearing before the put makes the list single-choice: tapping B after A
						// leaves only B marked.
						statusMap.clear();
						statusMap.put(name, "true");
						// Forces every visible row to rebind, so the previously marked row
						// switches back to the unchecked drawable.
						notifyDataSetChanged();
					} else {
						Toast.makeText(context, "您当前选择的抵用券已经够使用，无需多用其他~",
								Toast.LENGTH_LONG).show();
					}

				}
			});

			return convertView;
		}

		public class ViewHolder {
			TextView dialog_card_name;

			TextView dialog_card_price;

			TextView dailog_data;
			
			ImageView image;

			CheckBox check;

		}
	}

}
