/*
 * Opens the gift card picker for the first purchase step. It marks the gift card view, builds the
 * dialog from the activity's card list, current selection, cart info and pay amount, shows it, and
 * then attaches the result listener. payAmount must hold numeric text, or Double.valueOf throws
 * before the dialog is built.
 */
package net.galsalin.android.ui.type;

import android.view.View;

/**
 * 购买第一步页面，礼品卡点击选择事件
 */
class GiftCardClickListener implements View.OnClickListener {
    final BuyStep1Activity activity;

    GiftCardClickListener(BuyStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.markGiftCard(activity.giftCardView);
        GiftCardDialog giftCardDialog = new GiftCardDialog(activity, activity.giftCards,activity.selectedGiftCards, activity.orderInfo.getCartInfo(), Double.valueOf(activity.payAmount));
        giftCardDialog.show();
        giftCardDialog.setCallback(new GiftCardResultListener(this));
    }
}
