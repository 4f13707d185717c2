/*
 * Draws a gray circle filling the view's width, then a blue bar over the lower part of the view
 * whose height is a percentage of the view height. setPercentage stores the value and calls
 * invalidate, so onDraw repaints with the new bar height.
 */
package com.example.Utility;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.shapes.RectShape;
import android.util.AttributeSet;

public class DrawView extends RoundedImageView {

	Paint mPaint = new Paint();
	RectShape shape;
	int toFillHeight;
	int percent = 0;
	private RectF box = new RectF();

	Rect rect = new Rect();

	public DrawView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setColor(Color.GRAY);
		mPaint.setStyle(Paint.Style.FILL);
	}

	public DrawView(Context context) {
		super(context);
	}

	public DrawView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public int calculateFillArea() {
		// Integer math: that percent of the view height; with percent 50 and height 400 this
		// gives 200.
		return (percent * getHeight()) / 100;
	}

	public void setPercentage(int percentage) {
		// Not clamped: 150 on a height of 400 gives a fill of 600.
		percent = percentage;
		invalidate();
	}

	@Override
	public void onDraw(Canvas c) {

		mPaint.setColor(Color.GRAY);
		// Centred circle with a radius of half the width; it touches the top and bottom only when
		// the view is square.
		c.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2, mPaint);

		// fill the lower part of the view according to the percentage
		toFillHeight = calculateFillArea();
		mPaint.setColor(Color.parseColor("#33b5e5"));
		// With height 400 and percent 50 the box runs from y 200 to 400, so the bar rises from the
		// bottom edge.
		box.set(0, getHeight() - toFillHeight, getWidth(), getHeight());
		box.round(rect);
		c.drawRect(box, mPaint);

	}
}
