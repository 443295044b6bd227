/*
 * Opens Fenlei_Activity for a tapped child entry, passing its gc_id and gc_name as extras. The
 * group and child positions arrive as i and i1 and go straight to the adapter's getChild.
 */
package net.galsalin.android.ui.type;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.galsalin.android.ui.fenlei.Fenlei_Activity;

import net.galsalin.android.model.TypeNext;

class TypeNextChildClickListener implements ExpandableListView.OnChildClickListener {

    final TypeNextActivity activity;

    TypeNextChildClickListener(TypeNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
        TypeNext group = (TypeNext) activity.typeNextAdapter.getChild(i, i1);
        Intent intent = new Intent(activity, Fenlei_Activity.class);
        intent.putExtra("gc_id", group.getGc_id());
        intent.putExtra("gc_name", group.getGc_name());
        activity.startActivity(intent);
        // Returning false tells the list that the click was not consumed.
        return false;
    }
}
