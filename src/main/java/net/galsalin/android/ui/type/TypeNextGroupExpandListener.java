/*
 * Keeps at most one group open. Expanding group i collapses every other group, then asks the
 * activity to load the children for group i's gc_id.
 */
package net.galsalin.android.ui.type;

import android.widget.ExpandableListView;

import net.galsalin.android.model.TypeNext;

class TypeNextGroupExpandListener implements ExpandableListView.OnGroupExpandListener {

    final TypeNextActivity activity;

    TypeNextGroupExpandListener(TypeNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupExpand(int i) {
        for (int j = 0; j < activity.typeNextAdapter.getGroupCount(); j++) {
            if (i != j)
                activity.expandableListView.collapseGroup(j);
        }
        TypeNext next = (TypeNext) activity.typeNextAdapter.getGroup(i);
        activity.loadChildTypes(next.getGc_id());
    }
}
