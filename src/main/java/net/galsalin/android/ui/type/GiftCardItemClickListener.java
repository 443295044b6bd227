/*
 * Toggles one card's selection in the owning dialog, recomputes the selected total, enforces the
 * orderPrice threshold, then asks the adapter to redraw so every row's check image matches
 * checkedMap.
 */
package net.galsalin.android.ui.type;

import android.view.View;
import android.widget.Toast;

/** Toggles the selection of a gift card item and recalculates the selected total. */
class GiftCardItemClickListener implements View.OnClickListener {
	final GiftCardAdapter adapter;
	final String goodsId;

	GiftCardItemClickListener(GiftCardAdapter adapter, String goodsId) {
		this.adapter = adapter;
		this.goodsId = goodsId;
	}

	@Override
	public void onClick(View v) {
		adapter.dialog.totalValue = 0.00;
		// The goodsId must already be in checkedMap; a missing key unboxes null and throws.
		adapter.dialog.checkedMap.put(goodsId, !adapter.dialog.checkedMap.get(goodsId));
		if (!adapter.dialog.checkedMap.get(goodsId)) {
			adapter.dialog.selectedIds.remove(goodsId);
		} else {
			adapter.dialog.selectedIds.add(goodsId);
		}
		// The total is recomputed from scratch over selectedIds, not adjusted by the clicked card
		// alone.
		for (int i = 0; i < adapter.dialog.selectedIds.size(); i++) {
			for (int j = 0; j < adapter.dialog.cardList.size(); j++) {
				if (adapter.dialog.selectedIds.get(i).equals(adapter.dialog.cardList.get(j).get("g_id"))) {
					adapter.dialog.totalValue += Double.valueOf(adapter.dialog.cardList.get(j).get("card_price"));
				}
			}
		}
		// Example: orderPrice 100, with cards of 60 and 50 selected, gives 110. If warnOverLimit
		// is true, a toast is shown, the flag is cleared and the selection stays. Otherwise a
		// selecting click is reverted and the total drops back to 60. A deselecting click is left
		// as is.
		if (adapter.dialog.totalValue >= Double.valueOf(adapter.dialog.orderPrice)) {
			if (adapter.dialog.warnOverLimit) {
				Toast.makeText(adapter.dialog.context, "您当前选择的抵用券总额已经超过订单价格了哦！", Toast.LENGTH_LONG).show();
				adapter.dialog.warnOverLimit = false;
			} else if (adapter.dialog.checkedMap.get(goodsId)) {
				Toast.makeText(adapter.dialog.context, "您当前选择的抵用券已经够使用，无需多用其他~", Toast.LENGTH_LONG).show();
				adapter.dialog.checkedMap.put(goodsId, false);
				adapter.dialog.selectedIds.remove(goodsId);
				for (int j = 0; j < adapter.dialog.cardList.size(); j++) {
					if (goodsId.equals(adapter.dialog.cardList.get(j).get("g_id"))) {
						adapter.dialog.totalValue -= Double.valueOf(adapter.dialog.cardList.get(j).get("card_price"));
					}
				}
			}
		} else {
			// Once the total is back under the threshold, the warning is re-armed for the next
			// time it is crossed.
			adapter.dialog.warnOverLimit = true;
		}
		adapter.notifyDataSetChanged();
	}
}
