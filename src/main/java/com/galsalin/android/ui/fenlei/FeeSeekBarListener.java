/*
 * Recomputes an instalment plan each time the seek bar moves and writes it into three text views:
 * the number of periods, the amount per period and the total with its service fee. The chosen
 * period count and per-period amount are stored back on the FenqiDialog's periods and serviceFee
 * fields.
 */
package com.galsalin.android.ui.fenlei;

import android.widget.SeekBar;
import android.widget.TextView;

import net.selrozo.image.NumberUtils;

class FeeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final FenqiDialog owner;
    final TextView quantityView;
    final TextView unitPriceView;
    final TextView totalView;

    FeeSeekBarListener(FenqiDialog owner, TextView quantityView,
                       TextView unitPriceView, TextView totalView) {
        this.owner = owner;
        this.quantityView = quantityView;
        this.unitPriceView = unitPriceView;
        this.totalView = totalView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int period, boolean fromUser) {
        // Progress starts at 0, so bar position 0 means one period.
        owner.periods = period + 1;
        quantityView.setText(String.valueOf(owner.periods));
        // 计算每期金额、服务费和总额，保留两位小数
        owner.serviceFee = NumberUtils.roundDecimal(
                owner.total / owner.periods + owner.total * owner.price, 2);
        double free = NumberUtils.roundDecimal(owner.total * owner.price
                * owner.periods, 2);
        // Example with total 1000, price 0.01 and 3 periods: per period 1000/3 + 10 = 343.33, fee
        // 1000*0.01*3 = 30.0, total 343.33*3 = 1029.99.
        double newTotal = NumberUtils.roundDecimal(owner.serviceFee
                * owner.periods, 2);
        // With one period the views show the raw total and a zero fee, while serviceFee keeps the
        // value computed above.
        if (owner.periods > 1) {
            unitPriceView.setText(String.valueOf(owner.serviceFee));
            totalView.setText("\u00a5" + newTotal + "(含" + free + "元服务费)");
        } else {
            unitPriceView.setText(String.valueOf(owner.total));
            totalView.setText("\u00a5" + owner.total + "(含0.00元服务费)");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
