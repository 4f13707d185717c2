/*
 * Draws a progress ring in three steps: a light grey full circle, a blue arc running clockwise
 * from the top for progress of max, and the progress number in the middle. setMax and setProgress
 * only store the value and invalidate, so onDraw works out stroke, bounds and sweep from the
 * current size on every draw.
 */
package com.example.Utility;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring whose arc shows progress of max, full at or above max and empty while max is 0, with the
 * progress number in its middle.
 */
public class DonutProgress extends View {

	Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	RectF box = new RectF();
	int max = 0;
	int progress = 0;

	public DonutProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setTextAlign(Paint.Align.CENTER);
	}

	public void setMax(int max) {
		this.max = max;
		invalidate();
	}

	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas c) {
		float stroke = Math.min(getWidth(), getHeight()) / 10f;
		box.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(stroke);
		mPaint.setColor(Color.LTGRAY);
		c.drawArc(box, 0, 360, false, mPaint);
		mPaint.setColor(Color.parseColor("#1E88E5"));
		// Progress is clamped to max, so 4 of 8 sweeps 180 and 12 of 8 sweeps 360. A max of 0 or
		// below gives no arc, which avoids a division by zero.
		float sweep = max > 0 ? 360f * Math.min(progress, max) / max : 0;
		c.drawArc(box, -90, sweep, false, mPaint);
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(Color.BLACK);
		mPaint.setTextSize(stroke * 3);
		c.drawText(String.valueOf(progress), getWidth() / 2f, getHeight() / 2f + stroke, mPaint);
	}
}
