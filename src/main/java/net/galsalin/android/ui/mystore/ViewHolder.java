/*
 * Holds one evaluation row's child views so EvaluationAdapter can take them back from the row's
 * tag instead of calling findViewById again.
 */
package net.galsalin.android.ui.mystore;

import android.widget.ImageView;
import android.widget.TextView;

public 
class ViewHolder {
	final EvaluationAdapter adapter;

	public ViewHolder(final EvaluationAdapter adapter) {
		this.adapter = adapter;
	}
	ImageView goodsImage;
	ImageView evaluateIcon;
	ImageView shareIcon;
	TextView goodsName;
	TextView evaluateText;
	TextView shareText;
}
