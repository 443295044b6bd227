/*
 * Keeps the select-all box in step with one item's checkbox. Unchecking clears it; checking sets
 * it only when no other item box is unchecked.
 */
package net.galsalin.android.mishop;

import android.view.View;
import android.widget.CheckBox;

class ItemCheckListener implements View.OnClickListener {

	final Mishop_goodsmanagerActivity activity;
	ItemCheckListener(Mishop_goodsmanagerActivity context){
		activity=context;
	}

	@Override
	public void onClick(View v) {
		int i = v.getId();
		if (Boolean.valueOf(((CheckBox) v).isChecked()))// 是否选中操作
		{
			// Scans every box loaded so far, counting five per earlier page. For example,
			// pageIndex 3 with 4 new goods scans ids 0 to 13. currentTab 2 marks a found unchecked
			// box and is reset to 1 afterwards.
			for (int k = 0; k < activity.goodsList.size()
					+ (activity.pageIndex - 1) * 5; k++) {// 遍历较验
				if (k != i) // 不是当前选中项目
				{
					if (!Boolean.valueOf(((CheckBox) activity
							.findViewById(k)).isChecked())){
						activity.currentTab = 2;}
				}
			}
			if (activity.currentTab == 2)
				activity.selectAllBox.setChecked(false);
			else
				activity.selectAllBox.setChecked(true);
			activity.currentTab = 1;
		} else
			activity.selectAllBox.setChecked(false);

	}

}
