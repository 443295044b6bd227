/*
 * Opens a dialog listing the fragment's delivery areas when the area view is tapped, unless the
 * goods ship free. The list reuses the fragment's viewHelper adapter, and AreaItemClickListener
 * handles a pick.
 */
package com.galsalin.android.ui.fenlei;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

class AreaClickListener implements View.OnClickListener {
    final GoodsDetailFragment fragment;

    AreaClickListener(GoodsDetailFragment fragment) {
        this.fragment = fragment;
    }
    /**
     * 点击选择地区，弹出dialog
     * @param v
     */
    public void onClick(View v) {
        if (!fragment.freeShipping) {   //如果包邮的话，则什么都不做
            //创建AlertDialog
            AlertDialog.Builder ad = new AlertDialog.Builder(
                    fragment.getActivity());
            //加载地区列表
            ListView listView = new ListView(fragment.getActivity());
            listView.setScrollbarFadingEnabled(false);
            listView.setFastScrollEnabled(false);
            listView.setAdapter(fragment.viewHelper);
            ad.setView(listView);
            ad.create();
            //显示dialog
            final AlertDialog dialog = ad.show();
            //地区列表响应
            listView.setOnItemClickListener(new AreaItemClickListener(this,dialog));
        }

    }
}
