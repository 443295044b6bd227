/*
 * Switches the sales screen to its second layout, hiding the first; ShowLayoutOneClickListener
 * does the reverse.
 */
package net.galsalin.android.sale;

import android.view.View;

import net.talranor.android.R;

class ShowLayoutTwoClickListener implements android.view.View.OnClickListener {
		final Sale_Saling_Activity activity;

		ShowLayoutTwoClickListener(Sale_Saling_Activity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.findViewById(R.id.sale_salinglayout1).setVisibility(View.GONE);
			activity.findViewById(R.id.sale_salinglayout2).setVisibility(View.VISIBLE);
		}
	}
