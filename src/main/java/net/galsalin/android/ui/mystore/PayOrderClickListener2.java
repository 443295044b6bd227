/*
 * Opens the payment web screen for one order group, passing the activity's whole orderGroups
 * collection as the arraylist extra along with this group's pay_sn.
 */
package net.galsalin.android.ui.mystore;

import android.content.Intent;
import android.view.View;

import net.galsalin.android.model.OrderGroupList2;

class PayOrderClickListener2 implements View.OnClickListener {
	final DeleteOrderListActvity activity;
	final OrderGroupList2 orderGroupList;

	PayOrderClickListener2(final DeleteOrderListActvity activity,
			final OrderGroupList2 orderGroupList) {
		this.activity = activity;
		this.orderGroupList = orderGroupList;
	}

	@Override
	public void onClick(final View view) {
		Intent intent = new Intent(activity, PayMentWebAcivity.class);
		// orderGroups goes as one extra, so its type has to match a putExtra overload such as
		// Serializable or Parcelable.
		intent.putExtra("arraylist", activity.orderGroups);
		intent.putExtra("pay_sn", orderGroupList.getPay_sn());
		activity.startActivity(intent);
	}
}
