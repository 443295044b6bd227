/*
 * Opens TypeNextActivity for the tapped category, passing its gc_id and gc_name as extras under
 * the same names. The item is read from typeListView at the tapped position, so that list must
 * hold Type objects.
 */
package net.galsalin.android.ui.type;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import net.galsalin.android.model.Type;

class TypeItemClickListener implements AdapterView.OnItemClickListener {

    final TypeAcitivity activity;

    TypeItemClickListener(TypeAcitivity acitivity) {
        this.activity = acitivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Type type = (Type) activity.typeListView.getItemAtPosition(position);
        String gc_id = type.getGc_id();
        String gc_name = type.getGc_name();
        Intent intent = new Intent(activity, TypeNextActivity.class);
        intent.putExtra("gc_id", gc_id);
        intent.putExtra("gc_name", gc_name);
        activity.startActivity(intent);
    }
}
