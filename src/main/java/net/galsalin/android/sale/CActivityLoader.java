/*
 * Runnable that loads the user info of the sale home activity on whatever thread runs it.
 */
package net.galsalin.android.sale;

class CActivityLoader implements Runnable {
    final Sale_C_Acitivity activity;

    CActivityLoader(final Sale_C_Acitivity sale_C_Acitivity) {
        this.activity = sale_C_Acitivity;
    }

    public void run() {
        this.activity.loadUserInfo();
    }
}
