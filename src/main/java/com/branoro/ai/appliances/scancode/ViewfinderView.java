/*
 * Paints the scan overlay. The decode thread adds points, which schedules a redraw, and onDraw
 * masks the area around a centred square, plots the points scaled from preview to view
 * coordinates, and then clears them.
 */
package com.branoro.ai.appliances.scancode;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.branoro.ai.appliances.R;
import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Drawn over the camera preview: masks all but the centred frame and marks the possible result
 * points the decoder has found since the last draw.
 */
public final class ViewfinderView extends View {
	private static final String TAG = "ViewfinderView";
	private static final int POINT_RADIUS = 6;

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Shared by the decode thread and the UI thread, so every access locks on the list itself.
	 */
	private final List<ResultPoint> mPossibleResultPoints = new ArrayList<ResultPoint>();
	private int mPreviewWidth;
	private int mPreviewHeight;

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The size of the preview frames, the space of the result points. */
	public void setPreviewSize(int width, int height) {
		mPreviewWidth = width;
		mPreviewHeight = height;
	}

	/** Called on the decode thread. */
	public void addPossibleResultPoint(ResultPoint point) {
		synchronized (mPossibleResultPoints) {
			mPossibleResultPoints.add(point);
		}
		// postInvalidate may be called off the UI thread, so the redraw is only requested here,
		// not run.
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		// Example: a 1080 by 1920 view gives side 675, left 202 and top 622; the four rectangles
		// cover the bands above, left of, right of and below that square.
		int side = Math.min(width, height) * 5 / 8;
		int left = (width - side) / 2;
		int top = (height - side) / 2;
		mPaint.setColor(getResources().getColor(R.color.viewfinder_mask));
		canvas.drawRect(0, 0, width, top, mPaint);
		canvas.drawRect(0, top, left, top + side, mPaint);
		canvas.drawRect(left + side, top, width, top + side, mPaint);
		canvas.drawRect(0, top + side, width, height, mPaint);

		mPaint.setColor(getResources().getColor(R.color.possible_result_points));
		synchronized (mPossibleResultPoints) {
			for (ResultPoint point : mPossibleResultPoints) {
				// Without a positive preview size the points can't be scaled, so they are dropped
				// rather than plotted with a zero divisor.
				if (mPreviewWidth > 0 && mPreviewHeight > 0)
					canvas.drawCircle(point.getX() * width / mPreviewWidth,
							point.getY() * height / mPreviewHeight, POINT_RADIUS, mPaint);
			}
			// Cleared on every draw, so each point shows once and the list doesn't grow.
			mPossibleResultPoints.clear();
		}
	}
}
