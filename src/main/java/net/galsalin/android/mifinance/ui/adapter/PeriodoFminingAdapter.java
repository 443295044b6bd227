/*
 * Supplies a list view with five rows, each inflated from one layout; getView inflates only when
 * no recycled row is passed in and binds no data, so every row looks the same.
 */
package net.galsalin.android.mifinance.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import net.talranor.android.R;

/**
 * 分期计划
 *
 */
public class PeriodoFminingAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;

    public PeriodoFminingAdapter(Context context) {
        this.mContext = context;
        mInflater = (LayoutInflater) this.mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return 5;
    }

    public Object getItem(int arg0) {
        return 5;
    }

    public long getItemId(int arg0) {
        return 5;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {

            // Inflating with a null parent ignores the parent's layout params, and a recycled row
            // is returned unchanged.
            convertView = mInflater.inflate(R.layout.periodofmininglayout, null);

        }
        return convertView;
    }

}
