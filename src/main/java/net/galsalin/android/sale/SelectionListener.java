/*
 * Callback through which adapter rows report an action name together with a goods_commonid.
 */
package net.galsalin.android.sale;

interface SelectionListener {
    public abstract void onAction(String action, String goods_commonid);
}
