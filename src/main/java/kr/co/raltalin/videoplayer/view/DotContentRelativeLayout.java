/*
 * Relative layout that can paint a filled circle of dotColor over its children at offset (dotX,
 * dotY), switched on and off by setDotVisibility. Styled attributes 0 to 3 give color, x, y and
 * size; values left at the -1 sentinel are replaced by dimension resources.
 */
package kr.co.raltalin.videoplayer.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import kr.co.raltalin.videoplayer.R;

import styles.StyleAttrs;

public class DotContentRelativeLayout extends RelativeLayout {
	public int dotColor = Color.BLACK;
	public boolean dotVisible;
	/**
	 * -1 marks a value not given in XML; the constructor then fills in the dimension resource.
	 */
	public int dotX = -1, dotY = -1, dotSize = -1;

	public DotContentRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		if (attrs != null) {
			TypedArray ta = getContext().obtainStyledAttributes(attrs, StyleAttrs.dotContentRelativeLayout);
			if (ta != null && ta.length() > 0) {
				if (ta.hasValue(0)) {
					dotColor = ta.getColor(0, Color.BLACK);
				}

				if (ta.hasValue(3)) {
					dotSize = ta.getDimensionPixelSize(3, getResources().getDimensionPixelSize(R.dimen.dimen_10));
				}

				if (ta.hasValue(1)) {
					dotX = ta.getDimensionPixelSize(1, getResources().getDimensionPixelSize(R.dimen.dimen_18));
				}

				if (ta.hasValue(2)) {
					dotY = ta.getDimensionPixelSize(2, getResources().getDimensionPixelSize(R.dimen.dimen_35));
				}
			}

			ta.recycle();
		}

		if (dotSize < 0) {
			dotSize = getResources().getDimensionPixelSize(R.dimen.dimen_10);
		}

		if (dotX < 0) {
			dotX = getResources().getDimensionPixelSize(R.dimen.dimen_18);
		}

		if (dotY < 0) {
			dotY = getResources().getDimensionPixelSize(R.dimen.dimen_35);
		}
	}

	@Override
	public final void dispatchDraw(Canvas canvas) {
		// Children draw first, so the dot appears above them.
		super.dispatchDraw(canvas);
		if (dotVisible) {
			final int state = canvas.save();
			canvas.translate(dotX, dotY);

			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setColor(dotColor);
			RectF oval = new RectF(0, 0, dotSize, dotSize);
			// A 0 to 360 sweep with useCenter fills a full disc of diameter dotSize.
			canvas.drawArc(oval, 0, 360, true, paint);

			// Undoes the translate so later drawing on this canvas is unaffected.
			canvas.restoreToCount(state);
		}
	}

	public void setDotVisibility(boolean dotVisible) {
		// Redraws only when the value actually changes.
		if (dotVisible != this.dotVisible) {
			this.dotVisible = dotVisible;
			invalidate();
		}
	}
}
