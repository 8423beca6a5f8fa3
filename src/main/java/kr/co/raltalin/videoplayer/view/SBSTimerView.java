/*
 * ImageView that draws a second drawable on top of its image and, while rotating is on, spins it
 * about the view's center by rotateStep degrees on each frame. Size, overlay, rotation state and
 * step come from layout and style attributes, with defaults from resources. SBSTimerLayout sets
 * the drawables and switches rotation through setRotateEnabled.
 */
package kr.co.raltalin.videoplayer.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import kr.co.raltalin.videoplayer.R;

import logging.Logger;

import styles.StyleAttrs;

public class SBSTimerView extends ImageView {

    /**
     * Used as the overlay's bounds and rotation center; a missing or non-positive value is
     * replaced with dimen_64.
     */
    public int layoutWidth, layoutHeight;
    public Drawable drawable;
    public float rotation;
    public boolean rotating;
    public float rotateStep;

    public SBSTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        try {
            Context ctx = getContext();
            int[] sizeAttrs = { android.R.attr.layout_width, android.R.attr.layout_height };
            TypedArray a = ctx.obtainStyledAttributes(attrs, sizeAttrs);
            if (a != null) {
                if (a.hasValue(0)) {
                    // getLayoutDimension returns negative constants for match_parent and
                    // wrap_content, so those fall back to the dimen_64 default below.
                    layoutWidth = a.getLayoutDimension(0, "layout_width");
                }
                if (a.hasValue(1)) {
                    layoutHeight = a.getLayoutDimension(1, "layout_height");
                }
                a.recycle();
            }

            // style
            a = ctx.obtainStyledAttributes(attrs, StyleAttrs.timerView);
            if (a != null) {
                if (a.hasValue(0)) {
                    drawable = a.getDrawable(0);
                }
                if (a.hasValue(1)) {
                    rotating = a.getBoolean(1, false);
                }
                boolean hasStep = a.hasValue(2);
                float step = a.getFloat(2, 0f);
                a.recycle();
                // The step is applied after recycle; an out-of-range value throws, and the catch
                // below logs it, leaving rotateStep unset.
                if (hasStep) {
                    setRotateStep(step);
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }

        Context ctx = getContext();
        Resources res = getResources();
        if (layoutWidth <= 0) layoutWidth = res.getDimensionPixelSize(R.dimen.dimen_64);
        if (layoutHeight <= 0) layoutHeight = res.getDimensionPixelSize(R.dimen.dimen_64);
        if (drawable == null) drawable = ContextCompat.getDrawable(ctx, R.drawable.gnb_time_icon_02);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawable != null) {
            drawable.setBounds(0, 0, layoutWidth, layoutHeight);

            boolean rotate = rotating;
            canvas.save();
            if (rotate) {
                // rotation counts frames, not degrees. Example: step 10 draws angles 0 to 360 for
                // counts 0 to 36, and count 37 resets to 0.
                if (rotation > 360 / rotateStep) {
                    rotation = 0;
                }
                // start rotate
                canvas.rotate(rotation++ * rotateStep, (layoutWidth/2), layoutHeight/2);
                drawable.draw(canvas);
                canvas.restore();
                // end
                invalidate();
            } else {
                drawable.draw(canvas);
                canvas.restore();
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Enabling or disabling the view also turns rotation on or off.
        setRotateEnabled(enabled);
        super.setEnabled(enabled);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Set rotate step. This is angle to rotate.
     */
    public void setRotateStep(float step) {
        // Steps above 0 up to 180 are accepted; any other value throws.
        if (step <= 0 || step > 180) {
            throw new IllegalArgumentException("Step must be from 0.1 to 180.0.");
        }
        rotateStep = step;
    }

    /**
     * Enable/Disable rotate.
     */
    public void setRotateEnabled(boolean rotate) {
        this.rotating = rotate;
        postInvalidate();
    }
    ////////////////////////////////////////////////////////////////////////////////////////////////
}
