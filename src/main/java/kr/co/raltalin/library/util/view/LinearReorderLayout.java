/*
 * Lays out visible children left to right within the padded width and starts a new row whenever
 * the next child would not fit. A default LayoutTransition is installed so that added or removed
 * children animate. onMeasure keeps a running width and divides it by the row width to find row
 * breaks, then sums the tallest child of each row to get the height. onLayout measures each child
 * again against the content box and places it using its own overflow test. The display size read
 * in the constructor is exposed but neither pass uses it.
 */
package kr.co.raltalin.library.util.view;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.concurrent.atomic.AtomicInteger;


public class LinearReorderLayout extends ViewGroup
{
	public int displayWidth, displayHeight;

	public LinearReorderLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		displayWidth = size.x;
		displayHeight = size.y;

		setLayoutTransition(true);
	}
	
	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// Rows need a bounded width to divide by, and UNSPECIFIED supplies none.
		if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED)
			throw new IllegalStateException("Need to set layout_width exactly.");

		final int count = getChildCount();
		// The running right edge starts at the left padding, not at zero.
		final int maxWidth = getPaddingLeft();

		int maxChildWidth = 0;
		int maxChildHeight = 0;
		int rowHeight = 0;
		int childState = 0;
		int maxRowIndex = 0;
		// This is the space left empty at the end of earlier rows; adding it makes rowWidth land
		// on the row boundary where the current row began.
		int surplusSpace = 0;
		int maxChildMargins = 0;
		int rightSide = maxWidth;

		int leftMargin = 0;
		int rightMargin = 0;

		if (this.getLayoutParams() != null && this.getLayoutParams() instanceof MarginLayoutParams)
		{
			MarginLayoutParams lp = (MarginLayoutParams) this.getLayoutParams();
			leftMargin = lp.leftMargin;
			rightMargin = lp.rightMargin;
		}

		// Rows are computed against the width given by the measure spec
		int totalWidth = Math.max(1, MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight());

		for (int i = 0; i < count; i++)
		{
			View child = getChildAt(i);
			if (child.getVisibility() != View.GONE)
			{
				// The parent spec is passed with only padding removed, so child margins play no
				// part in the row math.
				measureChild(child, widthMeasureSpec, heightMeasureSpec);

				// Calculate Rows/Columns
				maxChildWidth = child.getMeasuredWidth();
				// Tracks the widest single child.
				maxChildMargins = Math.max(maxChildMargins, maxChildWidth);
				rightSide += maxChildWidth;

				int rowWidth = rightSide + surplusSpace;
				int rowIndex = rowWidth / totalWidth;

				if (rowIndex > maxRowIndex)
				{
					// Each new row adds the height of the tallest child of the previous row.
					maxChildHeight += rowHeight;
					// The child that overflowed opens the new row, so its height seeds that row's
					// maximum.
					rowHeight = child.getMeasuredHeight();
					maxRowIndex++;
					// For example, with totalWidth 100 and widths 60 then 50, rightSide becomes
					// 110, giving row 1 and a surplus of 100 - 110 + 50 = 40. A following 30 then
					// gives rowWidth 140 + 40 = 180, which is still row 1.
					surplusSpace = (totalWidth * maxRowIndex) - rightSide + maxChildWidth;
				}
				else
				{
					rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
				}

				// Merges each child's measured-state flags so resolveSizeAndState below can report
				// too-small to the parent.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
					childState = combineMeasuredStates(childState, child.getMeasuredState());
				else
				{
					childState = combineMeasuredStates(childState, child.getMeasuredState());
				}
			}
		}

		// The loop only adds a row's height when the next row starts, so the last row is added
		// here.
		maxChildHeight += rowHeight + getPaddingTop() + getPaddingBottom();
		maxChildHeight = Math.max(maxChildHeight, getSuggestedMinimumHeight());
		// Width always follows the spec size or the suggested minimum, never the content width.
		setMeasuredDimension(resolveSizeAndState(Math.max(MeasureSpec.getSize(widthMeasureSpec), getSuggestedMinimumWidth()), widthMeasureSpec, childState),
				resolveSizeAndState(maxChildHeight, heightMeasureSpec, childState << MEASURED_HEIGHT_STATE_SHIFT));
	}
	
	public int getDisplayHeight()
	{
		return displayHeight;
	}

	public int getDisplayWidth()
	{
		return displayWidth;
	}

	@Override
	public final void onLayout(boolean changed, int l, int t, int r, int b)
	{
		final int count = getChildCount();
		final int left = getPaddingLeft();
		final int top = getPaddingTop();

		// Children are placed between left and w, the right content edge.
		final int w = getMeasuredWidth() - getPaddingRight();
		final int h = getMeasuredHeight() - getPaddingBottom();
		int width = w - left;
		int height = h - top;
		int x = left, y = top;

		int maxHeightRow = 0;

		for (int i = 0; i < count; i++)
		{
			View child = getChildAt(i);
			if (child.getVisibility() != View.GONE)
			{
				// This replaces the measurement from onMeasure with one capped at the content box.
				child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
				int childWidth = child.getMeasuredWidth();
				int childHeight = child.getMeasuredHeight();

				// An exact fit also wraps: with w 100, x 60 and a 40-wide child, 60 + 40 >= 100
				// moves the child down.
				if (x + childWidth >= w)
				{
					y += maxHeightRow;
					x = left;
					maxHeightRow = 0;
				}

				child.layout(x, y, x + childWidth, y + childHeight);

				// The next row starts below the tallest child of this row.
				if (maxHeightRow < childHeight)
					maxHeightRow = childHeight;

				x += childWidth;
			}
		}
	}
	
	/**
	 * Passing false clears the transition by setting null, which turns the animation off.
	 */
	public void setLayoutTransition(boolean boo)
	{
		setLayoutTransition(boo ? new LayoutTransition() : null);
	}
}
