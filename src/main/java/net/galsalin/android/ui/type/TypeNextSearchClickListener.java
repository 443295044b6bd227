/*
 * Search button: opens SearchActivity from TypeNextActivity without any extras.
 */
package net.galsalin.android.ui.type;

import android.content.Intent;
import android.view.View;

import net.galsalin.android.ui.search.SearchActivity;

class TypeNextSearchClickListener implements View.OnClickListener {

    final TypeNextActivity activity;

    TypeNextSearchClickListener(TypeNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, SearchActivity.class);
        activity.startActivity(intent);
    }
}
