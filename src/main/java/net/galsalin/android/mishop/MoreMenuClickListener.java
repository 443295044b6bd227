/*
 * Opens a drop-down popup from poplayout under the clicked view, inflating a new one on every
 * click. Its three images are wired to the login, all-shops and all-products listeners, which
 * reach the activity through this listener's mishop field.
 */
package net.galsalin.android.mishop;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;

import net.talranor.android.R;

class MoreMenuClickListener implements OnClickListener {

	final Mishop mishop;

	MoreMenuClickListener(Mishop mishop) {
		this.mishop = mishop;

	}

	@Override
	public void onClick(View v) {

		View view = mishop.inflater.inflate(R.layout.poplayout, null);
		PopupWindow pop = new PopupWindow(view, LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT, false);
		// A background drawable is set so that touches outside the popup dismiss it; on older
		// Android versions setOutsideTouchable has no effect without one.
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setOutsideTouchable(true);
		pop.setFocusable(true);
		pop.showAsDropDown(v);
		ImageView shopManager = (ImageView) view
				.findViewById(R.id.myshopmanager);
		ImageView allShopView = (ImageView) view
				.findViewById(R.id.godianpujie);
		ImageView allProductView = (ImageView) view
				.findViewById(R.id.gosuixinkan);
		shopManager.setOnClickListener(new LoginClickListener(this));
		allShopView.setOnClickListener(new MenuAllShopClickListener(this));
		allProductView.setOnClickListener(new MenuAllProductClickListener(this));
	}

}
