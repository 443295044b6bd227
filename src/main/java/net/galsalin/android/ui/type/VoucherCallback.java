/*
 * Receives the voucher dialog's result: a submit flag, the joined voucher string, the voucher_t_id
 * and the price.
 */
package net.galsalin.android.ui.type;

/**
 * 立即购买，选择/取消使用代金券回调接口
 *
 */
public interface VoucherCallback {
    public void onClick(boolean isSubmit, String couponsP, String couponsId, String price);
}
