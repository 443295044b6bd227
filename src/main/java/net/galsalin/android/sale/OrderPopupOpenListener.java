package net.galsalin.android.sale;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import net.talranor.android.R;

/**
 * Opens a popup window to select a specific type for displaying orders.
 */
class OrderPopupOpenListener implements View.OnClickListener {
    final Sale_NewOrder_ManagerActivity activity;

    OrderPopupOpenListener(Sale_NewOrder_ManagerActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        // Inflate our popup content from our XML layout.
        View popupView = activity.inflater.inflate(R.layout.sale_order_pop, null);

        // Initialize the popup.
        final PopupWindow popup = new PopupWindow(popupView, ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);

        // Let the popup be closed by touching outside of it.
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);

        // Show the popup as a drop-down.
        popup.showAsDropDown(v);

        // Register a listener to close the popup when the close button is clicked.
        ImageView closeButton = (ImageView) popupView.findViewById(R.id.order_up);
        closeButton.setOnClickListener(new PopupDismissListener(this, popup));

        // Register a listener for each filter button.

        Button allOrdersFilter = (Button) popupView.findViewById(R.id.order_p_all);
        allOrdersFilter.setOnClickListener(new OrderPopupAllListener(this, popup));

        Button pendingPaymentFilter = (Button) popupView.findViewById(R.id.order_p_w_pay);
        pendingPaymentFilter.setOnClickListener(new OrderPopupNewListener(this, popup));

        Button pendingShipmentFilter = (Button) popupView.findViewById(R.id.order_p_w_sendp);
        pendingShipmentFilter.setOnClickListener(new OrderPopupPayListener(this, popup));

        Button pendingReceiptFilter = (Button) popupView.findViewById(R.id.order_p_yifahuo);
        pendingReceiptFilter.setOnClickListener(new OrderPopupSendListener(this, popup));

        Button completedFilter = (Button) popupView.findViewById(R.id.order_p_yiwancheng);
        completedFilter.setOnClickListener(new OrderPopupDoneListener(this, popup));

        Button cancelledFilter = (Button) popupView.findViewById(R.id.order_p_yiquxiao);
        cancelledFilter.setOnClickListener(new OrderPopupCancelListener(this, popup));
    }
}
