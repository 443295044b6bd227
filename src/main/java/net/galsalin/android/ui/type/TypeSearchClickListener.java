/*
 * Search button: opens SearchActivity from TypeAcitivity without any extras.
 */
package net.galsalin.android.ui.type;

import android.content.Intent;
import android.view.View;

import net.galsalin.android.ui.search.SearchActivity;

class TypeSearchClickListener implements View.OnClickListener {

    final TypeAcitivity activity;

    TypeSearchClickListener(TypeAcitivity acitivity) {
        this.activity = acitivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, SearchActivity.class);
        activity.startActivity(intent);
    }
}
