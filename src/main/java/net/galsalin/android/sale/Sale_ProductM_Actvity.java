/*
 * Menu screen for goods management. layoutClick switches on the clicked view's id: three ids open
 * the on-sale, waiting and irregular goods screens, one shows a "coming soon" toast, the close id
 * finishes the activity, and every other id does nothing.
 */
package net.galsalin.android.sale;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import net.talranor.android.R;

/**
 * 商品管理主界面
 */
public class Sale_ProductM_Actvity extends Activity {

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sale_productm);
	}
	
	/**
	 * 布局点击事件
	 */
	public void layoutClick(View v) {
	
		Intent intent;
		// A new Intent is built in each case, so no case reuses another case's target.
		switch (v.getId()) {
	
		case R.id.sale_salingprodu: // 去售中商品
			intent = new Intent(this, Sale_Saling_Activity.class);
			startActivity(intent);
			break;
		case R.id.w_upproduct: // 待发布
			intent = new Intent(this,Wait_Up_Activity.class);
			startActivity(intent);
			break;
		case R.id.n_product: //不规则品
			intent = new Intent(this, Sale_Irregular_Activity.class);
			startActivity(intent);
			break;
		// No screen exists for this entry yet; it only shows a toast and stays on this screen.
		case R.id.w_cheproduct:
			Toast.makeText(getApplicationContext(), "程序猿正在加班开发中，敬请期待！",
					Toast.LENGTH_SHORT).show();
			break;

		case R.id.productm_imagecanel: // 返回
			Sale_ProductM_Actvity.this.finish();
			break;
		default:
			break;
		}
	}
}
