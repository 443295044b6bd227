/*
 * Recomputes the installment figures as the term seek bar moves. It reads each term's monthly
 * payment and fee from the fragment's arrays and scales them by the purchase quantity.
 */
package com.galsalin.android.ui.fenlei;

import android.widget.SeekBar;
import android.widget.TextView;

import net.selrozo.image.NumberUtils;

/**
 * 分期seek监听器
 */
class InstallmentSeekListener implements SeekBar.OnSeekBarChangeListener {
    final GoodsDetailFragment fragment;
    final TextView countView;
    final TextView totalView;
    final TextView feeView;

    InstallmentSeekListener(GoodsDetailFragment fragment, TextView countView, TextView totalView, TextView feeView) {
        this.fragment = fragment;
        this.countView = countView;
        this.totalView = totalView;
        this.feeView = feeView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is zero-based: progress 0 means a one-period term and reads entry 0 of
        // monthlyPayArray and feeArray.
        fragment.term = progress + 1;
        countView.setText(String.valueOf(fragment.term));
        String monthlyPay = fragment.monthlyPayArray.optString(progress);
        totalView.setText(String.valueOf(NumberUtils.roundDecimal(Double.parseDouble(monthlyPay) * fragment.quantity, 2)));
        // For example, a monthly pay of 100.5, quantity 2 and progress 2 (term 3) gives 201 in
        // totalView, 603 overall, and a fee entry of 6 shows a 12 fee. Each figure is rounded to 2
        // decimals.
        feeView.setText("¥" + NumberUtils.roundDecimal(Double.parseDouble(monthlyPay) * fragment.term * fragment.quantity, 2) + "含" + NumberUtils.roundDecimal(Double.parseDouble(fragment.feeArray.optString(progress)) * fragment.quantity, 2) + "手续费");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
