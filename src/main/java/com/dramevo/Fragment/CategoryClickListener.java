/*
 * Opens Fenlei_Activity when a category view is clicked, passing the clicked view's tag text as
 * both the "keyword" and "gc_name" extras.
 */
package com.dramevo.Fragment;

import android.content.Intent;
import android.view.View;

import com.galsalin.android.ui.fenlei.Fenlei_Activity;

class CategoryClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    CategoryClickListener(HomeFragment homefragment) {
        fragment = homefragment;
    }

    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), Fenlei_Activity.class);
        // Every view using this listener needs a tag set, because a null tag throws here.
        intent.putExtra("keyword", view.getTag().toString());
        intent.putExtra("gc_name", view.getTag().toString());
        fragment.startActivity(intent);
    }
}
