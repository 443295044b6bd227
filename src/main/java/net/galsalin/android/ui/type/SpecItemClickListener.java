/*
 * When a spec is tapped, swaps it into the current spec-id combination. If the combination
 * changes, opens Goods_Type_Activity for the goods id that goodsSpecList maps to the new
 * combination, passes the shop id, and closes this screen.
 */
package net.galsalin.android.ui.type;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Arrays;
import java.util.Iterator;

import net.galsalin.android.adapter.SpecAdapter;
import net.galsalin.android.model.Spec;
import net.galsalin.android.ui.custom.MyGridView;

import org.json.JSONException;
import org.json.JSONObject;

class SpecItemClickListener implements AdapterView.OnItemClickListener {

	final Goods_Type_Activity activity;
	final MyGridView gridView;
	final int[] specIds;
	final SpecAdapter specTextProvider;

	SpecItemClickListener(Goods_Type_Activity activity, MyGridView gridView,
			int[] specIds, SpecAdapter specTextProvider) {
		this.activity = activity;
		this.gridView = gridView;
		this.specIds = specIds;
		this.specTextProvider = specTextProvider;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String spec_id = "";
		// specIds is changed in place below, so a copy is kept and written back at the end,
		// leaving the array unchanged for the next tap.
		int[] oldIds = specIds.clone();
		Spec spec = (Spec) gridView.getItemAtPosition(position);
		for (int i = 0; i < specIds.length; i++) {
			if (specIds[i] != 0) {
				// spec_id records the current nonzero ids in array order, before any swap; zeros
				// are skipped.
				spec_id = spec_id + specIds[i] + "|";
				String n = specIds[i] + "";
				// The id that equals the selected spec id is swapped for the tapped one.
				n = n.equals(specTextProvider.getSelectedSpecId()) ? spec.getSpecID() : n;
				specIds[i] = Integer.parseInt(n);
			}
		}
		// At least one nonzero id is needed, or substring(0, -1) throws.
		spec_id = spec_id.substring(0, spec_id.length() - 1);
		// Sorting puts the new ids in ascending order, zeros first, before they are joined; for
		// example, {12, 30} with 30 swapped for 5 becomes {5, 12} and the key "5|12".
		Arrays.sort(specIds);
		String n_id = "";
		for (int i = 0; i < specIds.length; i++) {
			if (specIds[i] != 0) {
				n_id += specIds[i] + "|";
			}
		}
		n_id = n_id.substring(0, n_id.length() - 1);
		// Tapping the spec that is already selected gives the same string, so nothing is opened.
		if (!spec_id.equals(n_id)) {
			try {
				JSONObject newSpec = new JSONObject(activity.goodsSpecList);
				Iterator it = newSpec.keys();
				while (it.hasNext()) {
					String key = it.next().toString();
					System.out.println("SpecID-->" + key + "," + n_id);
					if (key.equals(n_id)) {
						String new_goods_id = newSpec.getString(key);
						System.out.println("跳转的GOODSID-->" + new_goods_id);
						Intent intent = new Intent(activity,
								Goods_Type_Activity.class);
						intent.putExtra("goods_id", new_goods_id);
						intent.putExtra("shopid", activity.shopid);
						activity.startActivity(intent);
						activity.finish();
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		System.arraycopy(oldIds, 0, specIds, 0, specIds.length);
	}
}
