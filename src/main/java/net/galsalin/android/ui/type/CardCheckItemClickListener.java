/*
 * Toggles one card row in DialogActivity and keeps the shown total, the row's "checked" flag and
 * the chosen-card records in step. checkedMap must already hold a Boolean for every clicked
 * position, and priceView must hold a plain number, because both are read before anything changes.
 */
package net.galsalin.android.ui.type;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import java.text.DecimalFormat;
import java.util.HashMap;

import net.talranor.android.R;

class CardCheckItemClickListener implements AdapterView.OnItemClickListener {
	
	final DialogActivity activity;
	
	CardCheckItemClickListener(DialogActivity dialogactivity) {
		super();
		activity = dialogactivity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int position, long l) {
		((CheckBox) view.findViewById(R.id.dialog_checkbox)).setChecked(!((Boolean) activity.checkedMap.get(position)).booleanValue());
		activity.checkedMap.put(position, !((Boolean) activity.checkedMap.get(position)).booleanValue());

		Double d ;
		
		if (((Boolean) activity.checkedMap.get(position)).booleanValue()) {
			d = Double.valueOf(activity.priceView.getText().toString());
			// Checking a card subtracts its price: "100.0" with card_price "20" shows "80.00".
			// priceView must hold a plain number, or Double.valueOf throws.
			d = Double.valueOf(d.doubleValue() - Double.valueOf((String) ((HashMap) activity.cardList.get(position)).get("card_price")).doubleValue());
			activity.priceView.setText(new DecimalFormat("#.00").format(d));
			
			((HashMap) activity.cardList.get(position)).put("checked", "1");
			// Records the card as "g_id|card_name|card_price," keyed by position. The trailing
			// comma lets PasswordVerifyCallback join the entries by plain concatenation.
			activity.cardIdMap.put(position, (new StringBuilder()).append((String) ((HashMap) activity.cardList.get(position)).get("g_id"))
					.append("|").append((String) ((HashMap) activity.cardList.get(position)).get("card_name")).append("|")
							.append((String) ((HashMap) activity.cardList.get(position)).get("card_price")).append(",").toString());
			// Positions are stored as Integer objects, so the later remove finds them by value.
			activity.chosenIds.add(Integer.valueOf(position));
		} else {
			d = Double.valueOf(activity.priceView.getText().toString());
			// Unchecking adds the price back: "80.00" with card_price "20" shows "100.00". The
			// "#.00" pattern drops a leading zero, so 0.5 shows ".50", which Double.valueOf still
			// parses.
			d = Double.valueOf(d.doubleValue() + Double.valueOf((String) ((HashMap) activity.cardList.get(position)).get("card_price")).doubleValue());
			activity.priceView.setText(new DecimalFormat("#.00").format(d));
			activity.cardIdMap.remove(Integer.valueOf(position));
			
			((HashMap) activity.cardList.get(position)).put("checked", "0");
			// Integer.valueOf selects remove(Object), which removes the position value rather than
			// the element at that index.
			activity.chosenIds.remove(Integer.valueOf(position));
		}
	}
}
