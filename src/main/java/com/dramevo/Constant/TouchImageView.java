/*
 * Draws the image through one Matrix that holds both zoom and pan, with normalizedScale tracking
 * zoom relative to the fitted size. fitImageToView rebuilds the fitted matrix whenever an image is
 * set or the view is measured, which also resets any zoom. The gesture listeners created in the
 * constructor get this view and change the matrix through scaleImage, the fix methods and the
 * coordinate transforms. After fitting and scaling, fixTrans keeps the image centred on any axis
 * where it is smaller than the view and covering the view where it is larger.
 */
package com.dramevo.Constant;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可双指缩放、拖动、甩动和双击缩放的ImageView。
 * 图片先按FIT_CENTER放进View（normalizedScale为1），手势由TouchListener、ScaleListener、
 * GestureListener处理，动画由ZoomAnimator、FlingRunnable完成
 */
public class TouchImageView extends ImageView {

	// 缩放手势中可以暂时超出最小、最大Scale的倍数，松手后回弹
	private static final float SUPER_MIN_MULTIPLIER = .75f;
	/**
	 * With the default limits of 1 and 3, a pinch may reach 0.75 to 3.75. The super limits are
	 * derived once in the constructor, so changing minScale or maxScale means recomputing them.
	 */
	private static final float SUPER_MAX_MULTIPLIER = 1.25f;

	Context context;

	// 相对于适配View时的缩放倍数
	float normalizedScale;
	Matrix matrix;
	/**
	 * Reused buffer for the matrix's nine entries, indexed with the Matrix.M* constants.
	 */
	float[] matrixValues;
	ZoomState state;

	float minScale;
	float maxScale;
	float superMinScale;
	float superMaxScale;

	FlingRunnable fling;

	// View的宽高，图片适配View后的宽高
	int viewWidth;
	int viewHeight;
	/**
	 * Image size at normalizedScale 1, after fitting; multiplying by normalizedScale gives the
	 * displayed size.
	 */
	float matchViewWidth;
	float matchViewHeight;

	ScaleGestureDetector scaleDetector;
	GestureDetector gestureDetector;
	GestureDetector.OnDoubleTapListener doubleTapListener;
	OnTouchListener userTouchListener;
	OnMatrixChangedListener matrixChangeListener;

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		super.setClickable(true);
		scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this));
		gestureDetector = new GestureDetector(context, new GestureListener(this));
		matrix = new Matrix();
		matrixValues = new float[9];
		normalizedScale = 1;
		minScale = 1;
		maxScale = 3;
		superMinScale = SUPER_MIN_MULTIPLIER * minScale;
		superMaxScale = SUPER_MAX_MULTIPLIER * maxScale;
		setImageMatrix(matrix);
		// The MATRIX scale type makes ImageView draw with this matrix instead of its own fitting.
		setScaleType(ScaleType.MATRIX);
		setState(ZoomState.NONE);
		// The internal listener goes through super because this class's setOnTouchListener only
		// stores the caller's listener.
		super.setOnTouchListener(new TouchListener(this));
	}

	/**
	 * 用户的触摸监听在缩放处理之后收到事件
	 */
	@Override
	public void setOnTouchListener(OnTouchListener l) {
		userTouchListener = l;
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fitImageToView();
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		fitImageToView();
	}

	void setState(ZoomState state) {
		this.state = state;
	}

	float getImageWidth() {
		return matchViewWidth * normalizedScale;
	}

	float getImageHeight() {
		return matchViewHeight * normalizedScale;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Drawable drawable = getDrawable();
		// Without a usable intrinsic size the default measuring applies and the image is not
		// fitted here.
		if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			viewWidth = getMeasuredWidth();
			viewHeight = getMeasuredHeight();
			return;
		}
		viewWidth = viewSize(widthMeasureSpec, drawable.getIntrinsicWidth());
		viewHeight = viewSize(heightMeasureSpec, drawable.getIntrinsicHeight());
		setMeasuredDimension(viewWidth, viewHeight);
		fitImageToView();
	}

	/**
	 * Example: AT_MOST 1080 with a 2000px-wide image gives 1080, and UNSPECIFIED gives 2000.
	 */
	private int viewSize(int measureSpec, int drawableSize) {
		int size = MeasureSpec.getSize(measureSpec);
		switch (MeasureSpec.getMode(measureSpec)) {
		case MeasureSpec.EXACTLY:
			return size;
		case MeasureSpec.AT_MOST:
			return Math.min(drawableSize, size);
		default:
			return drawableSize;
		}
	}

	/**
	 * 按FIT_CENTER把图片放进View并居中，缩放倍数回到1
	 */
	private void fitImageToView() {
		// A view size of 0 means the view is not yet measured; onMeasure calls this again once it
		// is.
		Drawable drawable = getDrawable();
		// 父类构造函数设置图片时本类的字段还没有初始化
		if (matrix == null || drawable == null || viewWidth == 0 || viewHeight == 0
				|| drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
			return;
		}
		int drawableWidth = drawable.getIntrinsicWidth();
		int drawableHeight = drawable.getIntrinsicHeight();
		// Fit-centre example: a 1080x1920 view and a 2000x1000 image give scale 0.54, a 1080x540
		// image, 1380px of spare height and a 690px top offset.
		float scale = Math.min((float) viewWidth / drawableWidth, (float) viewHeight / drawableHeight);
		float redundantXSpace = viewWidth - scale * drawableWidth;
		float redundantYSpace = viewHeight - scale * drawableHeight;
		matchViewWidth = viewWidth - redundantXSpace;
		matchViewHeight = viewHeight - redundantYSpace;
		normalizedScale = 1;
		matrix.setScale(scale, scale);
		matrix.postTranslate(redundantXSpace / 2, redundantYSpace / 2);
		fixTrans();
		setImageMatrix(matrix);
	}

	/**
	 * 平移不让图片离开View：图片比View小时留在View内，比View大时不露出边缘
	 */
	void fixTrans() {
		matrix.getValues(matrixValues);
		float transX = matrixValues[Matrix.MTRANS_X];
		float transY = matrixValues[Matrix.MTRANS_Y];
		float fixTransX = getFixTrans(transX, viewWidth, getImageWidth());
		float fixTransY = getFixTrans(transY, viewHeight, getImageHeight());
		if (fixTransX != 0 || fixTransY != 0) {
			matrix.postTranslate(fixTransX, fixTransY);
		}
	}

	/**
	 * 缩放后修正平移：比View小的方向居中
	 */
	void fixScaleTrans() {
		// fixTrans first pulls the image back inside the allowed range. Then any axis where the
		// image is smaller than the view is centred exactly: 810px wide in 1080 gives 135.
		fixTrans();
		matrix.getValues(matrixValues);
		if (getImageWidth() < viewWidth) {
			matrixValues[Matrix.MTRANS_X] = (viewWidth - getImageWidth()) / 2;
		}
		if (getImageHeight() < viewHeight) {
			matrixValues[Matrix.MTRANS_Y] = (viewHeight - getImageHeight()) / 2;
		}
		matrix.setValues(matrixValues);
	}

	private float getFixTrans(float trans, float viewSize, float contentSize) {
		float minTrans, maxTrans;
		// Allowed translation range: a smaller image may sit anywhere inside the view, and a
		// larger one must cover it. Example: 2160 in 1080 allows -1080..0, so trans 50 returns -50
		// and trans -1200 returns 120.
		if (contentSize <= viewSize) {
			minTrans = 0;
			maxTrans = viewSize - contentSize;
		} else {
			minTrans = viewSize - contentSize;
			maxTrans = 0;
		}
		if (trans < minTrans) {
			return -trans + minTrans;
		}
		if (trans > maxTrans) {
			return -trans + maxTrans;
		}
		return 0;
	}

	/**
	 * 图片不比View大时该方向不能拖动
	 */
	float getFixDragTrans(float delta, float viewSize, float contentSize) {
		if (contentSize <= viewSize) {
			return 0;
		}
		return delta;
	}

	/**
	 * 以(focusX, focusY)为中心缩放deltaScale倍；stretchImageToSuper时允许暂时超出最小、最大Scale
	 */
	void scaleImage(double deltaScale, float focusX, float focusY, boolean stretchImageToSuper) {
		float lowerScale, upperScale;
		if (stretchImageToSuper) {
			lowerScale = superMinScale;
			upperScale = superMaxScale;
		} else {
			lowerScale = minScale;
			upperScale = maxScale;
		}
		// When the product passes a limit, deltaScale is recomputed so the matrix lands exactly on
		// that limit. At 2.8, a factor of 1.2 would give 3.36; normal limits then use 3 / 2.8 ≈
		// 1.071, while the stretched limit of 3.75 accepts 3.36.
		float origScale = normalizedScale;
		normalizedScale *= deltaScale;
		if (normalizedScale > upperScale) {
			normalizedScale = upperScale;
			deltaScale = upperScale / origScale;
		} else if (normalizedScale < lowerScale) {
			normalizedScale = lowerScale;
			deltaScale = lowerScale / origScale;
		}
		// Scaling about the focus point keeps that point still on screen until fixScaleTrans
		// adjusts the translation.
		matrix.postScale((float) deltaScale, (float) deltaScale, focusX, focusY);
		fixScaleTrans();
	}

	/**
	 * View上的点换算为图片（原始像素）上的点，clipToBitmap时限制在图片范围内
	 */
	PointF transformCoordTouchToBitmap(float x, float y, boolean clipToBitmap) {
		matrix.getValues(matrixValues);
		// Needs a drawable and a fitted size. Example: with translation 0, displayed width 1080
		// and intrinsic width 2000, x = 540 maps to 1000.
		float origW = getDrawable().getIntrinsicWidth();
		float origH = getDrawable().getIntrinsicHeight();
		float finalX = ((x - matrixValues[Matrix.MTRANS_X]) * origW) / getImageWidth();
		float finalY = ((y - matrixValues[Matrix.MTRANS_Y]) * origH) / getImageHeight();
		if (clipToBitmap) {
			finalX = Math.min(Math.max(finalX, 0), origW);
			finalY = Math.min(Math.max(finalY, 0), origH);
		}
		return new PointF(finalX, finalY);
	}

	/**
	 * 图片（原始像素）上的点换算为View上的点
	 */
	PointF transformCoordBitmapToTouch(float bx, float by) {
		matrix.getValues(matrixValues);
		// Inverse of transformCoordTouchToBitmap, without clipping.
		float px = bx / getDrawable().getIntrinsicWidth();
		float py = by / getDrawable().getIntrinsicHeight();
		float finalX = matrixValues[Matrix.MTRANS_X] + getImageWidth() * px;
		float finalY = matrixValues[Matrix.MTRANS_Y] + getImageHeight() * py;
		return new PointF(finalX, finalY);
	}

	/**
	 * 在下一帧执行动画步骤
	 */
	void compatPostOnAnimation(Runnable runnable) {
		// SDK 16 and later run on the next animation frame. Older versions wait 1000 / 60 = 16ms,
		// since the division is integer.
		if (Build.VERSION.SDK_INT >= 16) {
			postOnAnimation(runnable);
		} else {
			postDelayed(runnable, 1000 / 60);
		}
	}
}
