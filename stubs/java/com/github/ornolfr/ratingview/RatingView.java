package com.github.ornolfr.ratingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for ornolfr's RatingView (not served by any registry): a small view that draws five
 * stars as squares, filled up to the rating set with setRating(float).
 */
public class RatingView extends View {
	private float rating;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public RatingView(Context context) {
		super(context);
	}

	public RatingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setRating(float rating) {
		this.rating = rating;
		invalidate();
	}

	public float getRating() {
		return rating;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float size = getHeight();
		for (int i = 0; i < 5; i++) {
			paint.setColor(i < Math.round(rating) ? Color.rgb(255, 170, 0) : Color.LTGRAY);
			canvas.drawRect(i * size * 1.2f, 0, i * size * 1.2f + size, size, paint);
		}
	}
}
