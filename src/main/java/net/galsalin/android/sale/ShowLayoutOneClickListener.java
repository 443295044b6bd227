/*
 * Switches the sales screen to its first layout, hiding the second; ShowLayoutTwoClickListener
 * does the reverse.
 */
package net.galsalin.android.sale;

import android.view.View;

import net.talranor.android.R;

// 显示第一布局
	class ShowLayoutOneClickListener implements android.view.View.OnClickListener {
		final Sale_Saling_Activity activity;

		ShowLayoutOneClickListener(Sale_Saling_Activity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.findViewById(R.id.sale_salinglayout2).setVisibility(View.GONE);
			activity.findViewById(R.id.sale_salinglayout1).setVisibility(View.VISIBLE);
		}

	}
