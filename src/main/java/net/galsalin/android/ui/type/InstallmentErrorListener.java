/*
 * Handles a failed Volley installment request by showing the error's message as a toast on the
 * step-one activity's context.
 */
package net.galsalin.android.ui.type;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.selrozo.image.ToastUtils;

class InstallmentErrorListener implements Response.ErrorListener {
    final  BuyStep1Activity activity;

    InstallmentErrorListener(BuyStep1Activity buyStep1Activity) {activity=buyStep1Activity;}

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showToast(activity.context, error.getMessage());
    }
}
