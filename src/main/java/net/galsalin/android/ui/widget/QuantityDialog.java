/*
 * Dialog for choosing how many of a goods item to buy. The constructor inflates the layout and
 * exposes the confirm, cancel, price, count, minus and plus views as public fields, so the caller
 * wires all their behaviour.
 */
package net.galsalin.android.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import net.talranor.android.R;

/**
 * 设置商品购买数量的对话框
 */
public class QuantityDialog extends Dialog {

	public Button onButton; // 确定按钮
	public Button offButton; // 取消按钮
	public TextView priceText; // 价格文本
	public ImageButton minusButton; // 减少数量按钮
	public TextView countText; // 数量文本
	public ImageButton plusButton;// 增加数量按钮

	public QuantityDialog(Context context) {
		// The MyProgressDialog style sets the dialog's look.
		super(context, R.style.MyProgressDialog);
		// The layout must be set before the lookups below, or findViewById would return null.
		setContentView(R.layout.my_out);
		onButton = (Button) findViewById(R.id.btu_on);
		offButton = (Button) findViewById(R.id.btu_off);
		priceText = (TextView) findViewById(R.id.text_shopnum_price);
		minusButton = (ImageButton) findViewById(R.id.image_btu_jian);
		countText = (TextView) findViewById(R.id.edit_text_count);
		plusButton = (ImageButton) findViewById(R.id.image_btu_jia);
	}
}
