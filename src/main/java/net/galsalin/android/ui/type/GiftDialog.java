/*
 * Shows a gift card list in which several cards can be toggled, and on confirm checks the payment
 * password with a server before reporting the selection. The dialog and the inner
 * GiftDialogAdapter share statusMap, which maps each g_id to a Boolean flag: it is either the
 * caller's inmap or, when that is empty, every id set to false. Row taps flip one flag. The
 * decline button totals the flagged cards, reports false and swaps in a fresh map. The confirm
 * button requires a non-empty password and calls CheackPassword; on a verified response, the
 * handler rebuilds choseString and allprice from statusMap and reports true along with the
 * password. setShoseOnClickListener must be called before the buttons are used.
 */
package net.galsalin.android.ui.type;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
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
import net.galsalin.android.network.HttpHelper;
import net.galsalin.android.network.ResponseCallback;
import net.galsalin.android.model.ResponseData;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftDialog extends Dialog {

	private Context context;
	private ChoseOnClickListener shoseOnClickListener;
	private List<HashMap<String, String>> list;
	/**
	 * When a non-empty inmap is given, this is that same map object, so toggles here also change
	 * the caller's map.
	 */
	private HashMap<String, Boolean> statusMap = new HashMap<String, Boolean>();
	/**
	 * Holds g_id|card_name|card_price entries, each ending in a comma. CheackPassword resets it
	 * and allprice before rebuilding them.
	 */
	private String choseString = "";
	private double allprice = 0;
	/**
	 * Sent as the "key" parameter of the password check.
	 */
	private String app;

	boolean clickon = true;

	public GiftDialog(Context context, List<HashMap<String, String>> list,
			HashMap<String, Boolean> inmap, String app, String allprice) {
		super(context, R.style.MyDialog);
		this.list = list;
		this.context = context;

		// Exact string match: only "0.0" disables row taps.
		if (allprice.equals("0.0")) {
			clickon = false;
		} else {
			clickon = true;
		}
		try {
			// A null inmap throws NullPointerException at size(); the catch below logs it and
			// leaves statusMap empty.
			if (inmap.size() == 0 && inmap.isEmpty() && inmap != null) {
				for (int i = 0; i < list.size(); i++) {
					// Every row starts unselected; rows with the same g_id share one flag.
					statusMap.put(list.get(i).get("g_id"), false);

				}
			} else {
				statusMap = inmap;
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

		this.app = app;
	}

	public void setShoseOnClickListener(
			ChoseOnClickListener shoseOnClickListener) {
		this.shoseOnClickListener = shoseOnClickListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.giftcard_dialog);
		setCanceledOnTouchOutside(false);

		ListView listView = (ListView) findViewById(R.id.list_gf_listview);

		GiftDialogAdapter adp = new GiftDialogAdapter(context);
		listView.setAdapter(adp);

		final TextView hb_querenshiyong = (TextView) findViewById(R.id.gf_querenshiyong);
		TextView hb_bushiyong = (TextView) findViewById(R.id.gf_bushiyong);
		final EditText hb_dialog_zhifuedit = (EditText) findViewById(R.id.gf_dialog_zhifuedit);

		hb_bushiyong.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				dismiss();

				Set<Map.Entry<String, Boolean>> set = statusMap.entrySet();
				for (Iterator<Map.Entry<String, Boolean>> it = set.iterator(); it
						.hasNext();) {
					java.util.Map.Entry<String, Boolean> entry = it.next();
					String key = entry.getKey();
					Boolean value = entry.getValue();

					// Unboxes the flag; an entry whose value is null would throw here.
					if (value == true) {
						for (int i = 0; i < list.size(); i++) {
							// Exact match on g_id. Each matching row appends to choseString and
							// adds its price. Example: selected cards "A" at 50 and "B" at 20.5
							// give "A|nameA|50,B|nameB|20.5," with a trailing comma and a total of
							// 70.5.
							if (list.get(i).get("g_id").equals(key)) {

								choseString = choseString
										+ list.get(i).get("g_id") + "|"
										+ list.get(i).get("card_name") + "|"
										+ list.get(i).get("card_price") + ",";

								// Double.valueOf throws NumberFormatException for a non-numeric
								// card_price and NullPointerException for a missing one.
								allprice = allprice
										+ (Double.valueOf(list.get(i).get(
												"card_price")));
							}
						}
					}

				}
				// The password and choseString arguments are null here; the total is sent as its
				// double string, for example "70.5".
				shoseOnClickListener.onClick(false, null, statusMap, null,
						allprice + "");

				// The listener keeps the old map, while later reads of the field see an empty one.
				statusMap = new HashMap<String, Boolean>();

			}
		});

		hb_querenshiyong.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onClick(View arg0) {

				// 这里开始进行判断 是否输入了支付密码

				String dialogpassword = hb_dialog_zhifuedit.getText().toString()
						.trim();

				// The text was already trimmed above, so an empty string is what triggers the
				// toast; any other text goes to the server check.
				if (dialogpassword.equals("") || dialogpassword.trim() == null
						|| dialogpassword.trim().isEmpty()) {
					Toast.makeText(context, "支付密码不能为空", Toast.LENGTH_SHORT)
							.show(); // 支付密码为空

				} else {
					CheackPassword(dialogpassword);
				}
			}
		});

	}

	/**
	 * Posts the member key and password. A body of exactly "1" counts as verified. Any other body
	 * is parsed as JSON with "error", which is logged and shown. Non-200 codes show a toast.
	 */
	public void CheackPassword(final String password) {

		final String url = "https://203.0.113.10/mobile/index.php?act=member_buy&op=check_password";

		final HashMap<String, String> params = new HashMap<String, String>();

		// The password check needs both values; app may be null if the caller passed null.
		params.put("key", app);

		params.put("password", password);

		HttpHelper.post(url, params, new ResponseCallback() {
			@Override
			public void onResponse(ResponseData data) {
				// Only a 200 code is examined further; any other code shows the failure toast and
				// leaves the dialog open.
				if (data.getCode() == 200) {
					final String json = data.getJson();

					// Anything other than exactly "1", including "1" with surrounding whitespace,
					// is treated as an error JSON body.
					if (json.equals("1")) {

						// Resetting here stops repeated confirms from adding the same cards again.
						// For example, a second verified confirm of card A at 50 still totals 50.
						choseString = "";
						allprice = 0;
						boolean haschoiced = false;

						Set<Map.Entry<String, Boolean>> set = statusMap
								.entrySet();
						for (Iterator<Map.Entry<String, Boolean>> it = set
								.iterator(); it.hasNext();) {
							java.util.Map.Entry<String, Boolean> entry = it
									.next();
							String key = entry.getKey();
							Boolean value = entry.getValue();

							if (value == true) {
								for (int i = 0; i < list.size(); i++) {
									if (list.get(i).get("g_id").equals(key)) {

										choseString = choseString
												+ list.get(i).get("g_id") + "|"
												+ list.get(i).get("card_name")
												+ "|"
												+ list.get(i).get("card_price")
												+ ",";

										allprice = allprice
												+ (Double.valueOf(list.get(i)
														.get("card_price")));
									}
								}
								// Set for any true flag, even one with no matching row in list.
								haschoiced = true;
							}

						}
						// Called before the selection check, so with nothing flagged the listener
						// still receives true, an empty choseString and "0.0".
						shoseOnClickListener.onClick(true, password, statusMap,
								choseString, allprice + "");

						if (haschoiced) {
							dismiss();
						} else {
							Toast.makeText(context, "您还没有选择任何礼品卡哦~",
									Toast.LENGTH_SHORT).show();
						}

					} else {
						try {
							// A body that is not JSON, or that lacks "error", raises
							// JSONException; the catch only logs it, and no toast is shown.
							JSONObject jsonObject = new JSONObject(json);

							String error = jsonObject.getString("error");

							if (error != null) {
								Log.e("password is false",
										"check password is false gift dialog.");
								Toast.makeText(context, error, Toast.LENGTH_SHORT)
										.show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				} else {
					Toast.makeText(context, "支付密码验证失败", Toast.LENGTH_SHORT)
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
		 * @param dialogpassword
		 *            验证支付密码
		 * @param statusMap
		 *            存储选择的礼金卡
		 * @param choseString
		 *            存储礼金卡的规则
		 * @param allprice
		 *            存储礼金卡面值
		 */
		public void onClick(boolean choose, String dialogpassword,
				HashMap<String, Boolean> statusMap, String choseString,
				String allprice);
	}

	/**
	 * Reads the outer list, statusMap, clickon and context, so a toggle here is what the two
	 * button handlers see.
	 */
	public class GiftDialogAdapter extends BaseAdapter {

		/**
		 * Shared across calls and overwritten on each getView; it is only read within the call
		 * that set it.
		 */
		private ViewHolder holder;
		private LayoutInflater inflater;

		public GiftDialogAdapter(Context con) {

			inflater = LayoutInflater.from(con);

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

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			if (convertView == null) {
				convertView = inflater.inflate(R.layout.giftcarditems, null);

				holder = new ViewHolder();
				holder.packet_name = (TextView) convertView
						.findViewById(R.id.giftname);
				holder.check = (ImageView) convertView
						.findViewById(R.id.giftcheck);
				holder.gift_pirce = (TextView) convertView
						.findViewById(R.id.giftprice);
				holder.gift_end_date = (TextView) convertView
						.findViewById(R.id.giftdate);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.packet_name.setText(list.get(position).get("card_name"));
			// Unlike the other lists, the price is shown without a currency prefix.
			holder.gift_pirce.setText(list.get(position).get("card_price"));
			holder.gift_end_date.setText(list.get(position).get("data"));

			final Boolean status = statusMap.get(list.get(position).get("g_id"));
			final String name = list.get(position).get("g_id");
			// A missing flag is drawn as unselected, the same as false.
			if (status == null || status == false) {

				holder.check.setImageResource(R.drawable.ckbtncheck);
			} else if (status == true) {
				holder.check.setImageResource(R.drawable.ckbtnchecked);
			}
			// A new listener is attached on every bind, so the captured name matches the row
			// currently shown in this recycled view.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View setOnClickListener) {

					if (clickon) {
						// Requires the tapped row's g_id to be a key in statusMap; otherwise the
						// unboxing of null throws. The fill path in the constructor guarantees
						// this, but a passed inmap must also contain every id.
						statusMap.put(name, !statusMap.get(name));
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
			TextView packet_name;

			ImageView check;

			TextView gift_pirce;
			TextView gift_end_date;
		}
	}

}
