/*
 * Indeterminate progress bar drawn as two gradient bars sliding left to right. advanceAnimation
 * reposts itself every duration milliseconds, wraps bars that left the view and invalidates, and
 * each onDraw then moves both bars by scrollStep. The second bar trails the first by barWidth plus
 * barSpacing. Attaching starts the loop if animating was set in XML or the view was animating when
 * detached; hiding or detaching stops it and resets the offsets.
 */
package kr.co.raltalin.videoplayer.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import kr.co.raltalin.videoplayer.R;

import logging.Logger;

import styles.StyleAttrs;

public class InfiniteProgressView extends View {

	/**
	 * Pixels each bar moves per onDraw.
	 */
	public int scrollStep;
	public int firstBarOffset;
	public int secondBarOffset;
	public int barWidth;
	public int barHeight;
	public int barSpacing;
	/**
	 * Delay in milliseconds between ticks; 60 when unset.
	 */
	public int duration;
	public boolean animating;
	public String centerColor;
	public String edgeColor;
	public Paint firstPaint;
	public Paint secondPaint;
	/**
	 * Records whether the animation ran at detach so onAttachedToWindow can restart it.
	 */
	private boolean resumeOnAttach;

	public InfiniteProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		try{
			Context context2 = getContext();
			TypedArray a2 = context2.obtainStyledAttributes(attrs, new int[]{android.R.attr.layout_height});

			if (a2 != null) {
				// Take the bar height from layout_height as declared in the layout.
				if (a2.hasValue(0)) {
					// getLayoutDimension returns the negative MATCH_PARENT or WRAP_CONTENT
					// constants for those values, which onAttachedToWindow replaces with the
					// default height.
					barHeight = a2.getLayoutDimension(0, "layout_height");
				}

				a2.recycle();
			}

			TypedArray a = context2.obtainStyledAttributes(attrs, StyleAttrs.infiniteProgressView);
			if (a != null) {
				if (a.hasValue(6)) {
					animating = a.getBoolean(6, false);
				}

				int defDuration = 60;
				if (a.hasValue(0)) {
					duration = a.getInteger(0, defDuration);
				} else {
					duration = defDuration;
				}

				if (a.hasValue(1)) {
					centerColor = a.getString(1);
				}

				if (a.hasValue(3)) {
					edgeColor = a.getString(3);
				}

				// Colors stay strings here and are parsed with Color.parseColor when the paints
				// are built.
				if (TextUtils.isEmpty(centerColor)) {
					centerColor = "#eb2625";
				}

				if (TextUtils.isEmpty(edgeColor)) {
					edgeColor = "#f9bbbb";
				}

				if (a.hasValue(2)) {
					// Without these attributes scrollStep, barWidth and barSpacing stay 0.
					scrollStep = a.getDimensionPixelSize(2, context2.getResources().getDimensionPixelSize(R.dimen.dimen_20));
				}

				if (a.hasValue(5)) {
					barWidth = a.getDimensionPixelSize(5, context2.getResources().getDimensionPixelSize(R.dimen.dimen_540));
				}

				if (a.hasValue(4)) {
					barSpacing = a.getDimensionPixelSize(4, context2.getResources().getDimensionPixelSize(R.dimen.dimen_540));
				}

				a.recycle();
			}
		}catch (Exception e){
			Logger.error(e);
		}

		// Paints are built after the attribute reading so they use the colors and width resolved
		// above.
		firstPaint = createGradientPaint();
		secondPaint = createGradientPaint();

		// Starts the second bar one bar plus one gap left of the first: width 540 and spacing 540
		// put it at -1080.
		secondBarOffset = -barWidth - barSpacing;
	}

	public final Paint createGradientPaint() {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// Edge, center, edge makes each bar brightest in its middle; the gradient spans 0 to
		// barWidth in the bar's own coordinates, since onDraw translates before drawing.
		int[] gradientColors =
						{Color.parseColor(edgeColor), Color.parseColor(centerColor), Color.parseColor(edgeColor)};
		float[] gradientPositions = {0f, 0.5f, 1f};
		Shader gradient = new LinearGradient(0, 0, barWidth, 0,
				gradientColors, gradientPositions, Shader.TileMode.CLAMP);
		paint.setShader(gradient);
		return paint;
	}

	public final Runnable animationRunnable = new Runnable() {
		@Override
		public void run() {
			InfiniteProgressView.this.advanceAnimation();
		}
	};

	public final void advanceAnimation() {
		// A hidden view stops the loop instead of posting more ticks.
		if (getVisibility() != VISIBLE) {
			stopAnimation();
			return;
		}

		if (!animating) {
			animating = true;
		}

		long delayMs = duration;
		// A bar that fully passed the right edge restarts just off the left edge: with width 1080
		// and barWidth 540, an offset of 1620 or more becomes -540.
		if (getMeasuredWidth() + barWidth <= firstBarOffset) {
			firstBarOffset = -barWidth;
		}
		if (getMeasuredWidth() + barWidth <= secondBarOffset) {
			secondBarOffset = -barWidth;
		}

		invalidate();
		// Removing first keeps at most one pending tick.
		removeCallbacks(animationRunnable);
		postDelayed(animationRunnable, delayMs);
	}

	@Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (barHeight <= 0) {
      // Fall back to a default height when none was resolved from layout_height
      barHeight = getResources().getDimensionPixelSize(R.dimen.dimen_3);
    }

    // Animation starts on attach if the animating attribute was set or it ran when detached.
    if (animating || resumeOnAttach) {
      advanceAnimation();
    }
  }

	@Override
	public final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Read before stopAnimation clears animating.
		resumeOnAttach = animating;
		stopAnimation();
	}

	public final void stopAnimation() {
		// Acts only while animating, so offsets are reset once per stop.
		if (animating) {
			removeCallbacks(animationRunnable);
			animating = false;
			firstBarOffset = 0;
			secondBarOffset = -barWidth - barSpacing;
		}
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Nothing is drawn while stopped.
		if (!animating) {
			return;
		}

		if (firstPaint != null) {
			canvas.save();
			// The offset advances inside onDraw, so bars move on every draw, including draws not
			// triggered by the timer.
			canvas.translate(firstBarOffset += scrollStep, 0);
			canvas.drawRect(0, 0, barWidth, barHeight, firstPaint);
			canvas.restore();
		}

		if (secondPaint != null) {
			canvas.save();
			canvas.translate(secondBarOffset += scrollStep, 0);
			canvas.drawRect(0, 0, barWidth, barHeight, secondPaint);
			canvas.restore();
		}
	}
}
