/*
 * Toggles the sales screen between normal and batch mode on each click, using activity.firstPage
 * as the current state. Each branch shows or hides the batch layout, relabels and recolours
 * checkView, flips firstPage, and installs a fresh SaleGoodsAdapter over the same goodsList, with
 * a matching selection listener.
 */
package net.galsalin.android.sale;

import android.graphics.Color;
import android.view.View;

import net.talranor.android.R;

/** 批量监听器 */
	class BatchToggleClickListener implements android.view.View.OnClickListener {
		final Sale_Saling_Activity activity;

		BatchToggleClickListener(Sale_Saling_Activity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			// firstPage true means batch mode is off, so this click enters it. The adapter gets
			// the flag true and the batch listener.
			if (activity.firstPage) { // 批量
				activity.findViewById(R.id.sale_salinglayout3).setVisibility(
						View.VISIBLE);
				activity.checkView.setText("取消");
				activity.checkView.setTextColor(Color.BLUE);
				activity.firstPage = false;
				// A new adapter is created rather than changing the old one, so the list redraws
				// with the new mode. selectedIds is not cleared in either branch.
				activity.salingDataHelper = new SaleGoodsAdapter(
					activity.getApplicationContext(), activity,
					activity.goodsList, true, "down");
				activity.salingDataHelper
						.setSelectionListener(new BatchSelectOnListener(this));
				activity.contentListView.setAdapter(activity.salingDataHelper);
				activity.salingDataHelper.notifyDataSetChanged();
			} else { // 取消
				activity.findViewById(R.id.sale_salinglayout3).setVisibility(View.GONE);
				activity.checkView.setText("批量");
				activity.checkView.setTextColor(Color.BLACK);
				activity.firstPage = true;
				activity.salingDataHelper = new SaleGoodsAdapter(
					activity.getApplicationContext(), activity,
					activity.goodsList, false, "down");
				activity.salingDataHelper
						.setSelectionListener(new BatchSelectOffListener(this));
				activity.contentListView.setAdapter(activity.salingDataHelper);
				activity.salingDataHelper.notifyDataSetChanged();
			}

		}
	}
