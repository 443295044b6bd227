package net.galsalin.android.ui.type;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import net.galsalin.android.MallTest;
import net.talranor.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ProbeTest extends MallTest {
	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	<T extends Activity> T open(Class<T> c, String goodsId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), c).putExtra("goods_id", goodsId);
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	@Test
	public void xiangxi() throws Exception {
		Goodsxiangxi_Activity a = open(Goodsxiangxi_Activity.class, "101");
		waitFor(() -> a.titleView != null);
		System.out.println("XX " + text(a, R.id.goods_biaoti) + text(a, R.id.goods_xianjia) + text(a, R.id.goods_shop_tname) + text(a, R.id.goodst_pinjia) + " gal " + a.galleryAdapter.getCount() + " rec " + a.recommendAdapter.getCount());
	}

	@Test
	public void details() throws Exception {
		GoodsDetailsActivity a = open(GoodsDetailsActivity.class, "101");
		idleFor(1000);
		waitFor(() -> server.store.hits.size() > 0);
		idleFor(1000);
		waitFor(() -> true);
		System.out.println("DD " + server.store.hits);
	}

	@Test
	public void type() throws Exception {
		Goods_Type_Activity a = open(Goods_Type_Activity.class, "101");
		idleFor(1000);
		waitFor(() -> server.store.hits.size() > 0);
		idleFor(1000);
		waitFor(() -> true);
		System.out.println("TT " + server.store.hits);
	}

	@Test
	public void param() throws Exception {
		Good_parameter_Activity a = open(Good_parameter_Activity.class, "101");
		idleFor(1000);
		waitFor(() -> server.store.hits.size() > 0);
		idleFor(1000);
		waitFor(() -> true);
		System.out.println("PP " + server.store.hits);
	}

	@Test
	public void eval() throws Exception {
		Goods_Evaluation_Activity a = open(Goods_Evaluation_Activity.class, "101");
		idleFor(1000);
		waitFor(() -> server.store.hits.size() > 0);
		idleFor(1000);
		waitFor(() -> true);
		System.out.println("EE " + server.store.hits);
	}
}
