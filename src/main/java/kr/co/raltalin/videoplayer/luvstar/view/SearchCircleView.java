/*
 * Draws a gradient progress arc around a centered image, sized from the view's own
 * layout_width/height and custom attributes, above a resizable background frame. The constructor
 * builds the stroke paint and arc bounds, then inflates the layout and sizes the image inside the
 * stroke. dispatchDraw draws the arc before the children, so they paint over it; its sweep is
 * progressValue divided by duration, scaled to maxSweep, and is drawn only while animating is true
 * and a stroke paint exists. setProgressIfNeeded hands control to the hosting MissionActivity once
 * the last drawn sweep reaches maxSweep. startAnimation and stopAnimation manage a frame animation
 * on the image.
 */
package kr.co.raltalin.videoplayer.luvstar.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import styles.StyleAttrs;

import logging.Logger;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.luvstar.MissionActivity;

import util.Ordinals;

public class SearchCircleView extends RelativeLayout
{
    /**
     * No methods are declared; setProgressIfNeeded only checks whether a listener has been set.
     */
    public interface ProgressChangedListener
    {

    }

    public ProgressChangedListener progressListener;

    public Paint strokePaint;
    /**
     * Cached from the image on the first successful startAnimation and dropped by stopAnimation.
     */
    public AnimationDrawable animationDrawable;
    public boolean animating;
    /**
     * A rectangle at the origin, shrunk by one stroke width. dispatchDraw shifts it by half a
     * stroke, so with width 300 and stroke 20 the rectangle spans 10 to 290, and the stroke covers
     * 0 to 300.
     */
    public RectF arcBounds;
    /**
     * Set to -1 until read. match_parent (-1) and wrap_content (-2) are negative too, so those
     * cases fall back to dimen_300 as well.
     */
    public int width;
    public int height;
    public int strokeWidth;
    public int progressValue;
    public float startAngle;
    public float sweepAngle;
    public float maxSweep;
    public float duration;
    public int layoutDirection;
    /**
     * Indexed by the direction attribute: an absent attribute (-1) is clamped to index 0, and a
     * set attribute must be 0 or 1 to stay in range.
     */
    public static final int[] directionFlags = new int[]{
        1,
        2
    };
    public int backgroundColor;
    public int backgroundSize;

    public SearchCircleView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        width = -1;
        height = -1;
        int strokeColor = getResources().getColor(R.color.app_primary);
        int edgeColor = -1;
        int direction = -1;
        int strokeSize = 0;
        if (attrs != null)
        {
            TypedArray a = getContext().obtainStyledAttributes(attrs, new int[]{
                android.R.attr.layout_width,
                android.R.attr.layout_height,
            });
            if (a != null)
            {
                if (a.hasValue(0))
                {
                    width = a.getLayoutDimension(0, "layout_width");
                }
                if (a.hasValue(1))
                {
                    height = a.getLayoutDimension(1, "layout_height");
                }
                a.recycle();
            }
            if (width < 0)
            {
                width = getResources().getDimensionPixelSize(R.dimen.dimen_300);
            }
            if (height < 0)
            {
                height = getResources().getDimensionPixelSize(R.dimen.dimen_300);
            }

            // Each attribute is read only when present, so the defaults set above survive
            // otherwise.
            TypedArray typeArray = getContext().obtainStyledAttributes(attrs, StyleAttrs.SEARCH_CIRCLE_VIEW);
            if (typeArray != null)
            {
                if (typeArray.hasValue(2))
                {
                    strokeColor = typeArray.getColor(2, getResources().getColor(R.color.app_primary));
                }
                if (typeArray.hasValue(3))
                {
                    edgeColor = typeArray.getColor(3, -1);
                }
                if (typeArray.hasValue(4))
                {
                    direction = typeArray.getInt(4, -1);
                }
                if (typeArray.hasValue(5))
                {
                    strokeSize = typeArray.getDimensionPixelSize(5, 0);
                }
                if (typeArray.hasValue(7))
                {
                    startAngle = typeArray.getFloat(7, 0.0F);
                }
                if (typeArray.hasValue(6))
                {
                    maxSweep = typeArray.getFloat(6, 0.0F);
                }
                if (typeArray.hasValue(0))
                {
                    backgroundColor = typeArray.getColor(0, getResources().getColor(R.color.app_primary));
                }
                if (typeArray.hasValue(1))
                {
                    backgroundSize = typeArray.getDimensionPixelSize(1, 0);
                }
                typeArray.recycle();
            }
            // With no positive stroke size, strokePaint stays null and strokeWidth stays 0, so no
            // arc is drawn and the image takes the full width and height.
            if (strokeSize > 0)
            {
                strokeWidth = strokeSize;
                strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                strokePaint.setDither(true);
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setColor(strokeColor);
                strokePaint.setStrokeWidth(strokeSize);
                strokePaint.setStrokeCap(Paint.Cap.ROUND);
                arcBounds = new RectF(0.0F, 0.0F, width - strokeWidth, height - strokeWidth);
                // The gradient is centered on the arc and measured from the positive x-axis. Its
                // stops are edgeColor at 0, strokeColor at a quarter turn and edgeColor at half a
                // turn.
                SweepGradient gradient = new SweepGradient(arcBounds.right / 2,
                    arcBounds.bottom / 2,
                    new int[]{
                        edgeColor,
                        strokeColor,
                        edgeColor
                    },
                    new float[]{
                        0.0F,
                        0.25F,
                        0.5F
                    });

                strokePaint.setShader(gradient);
            }
        }
        layoutDirection = directionFlags[Math.max(direction, 0)];

        if (inflate(getContext(), R.layout.layout_search_circle, this) != null)
        {
            View view;
            view = getImageView();
            if (view != null)
            {
                RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) view.getLayoutParams();
                // The image is inset by one stroke on each side and centered: width 300 with
                // stroke 20 gives 260.
                int doubleStrokeWidth = strokeWidth * 2;
                int newWidth = width - doubleStrokeWidth;
                int newHeight = height - doubleStrokeWidth;

                if (p == null)
                {
                    p = new RelativeLayout.LayoutParams(newWidth, newHeight);
                    p.addRule(RelativeLayout.CENTER_IN_PARENT);
                    view.setLayoutParams(p);
                }
                else
                {
                    p.width = newWidth;
                    p.height = newHeight;
                    p.addRule(RelativeLayout.CENTER_IN_PARENT);
                }
            }

            view = getBackgroundView();
            if (view != null)
            {
                // The frame takes the view's width and backgroundSize as its height only when the
                // size is non-zero. A background colour of 0 is never applied.
                if (backgroundSize != 0)
                {
                    RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) view.getLayoutParams();
                    if (p == null)
                    {
                        view.setLayoutParams(new RelativeLayout.LayoutParams(
                            width,
                            backgroundSize));
                    }
                    else
                    {
                        p.width = width;
                        p.height = backgroundSize;
                    }
                }
                if (backgroundColor != 0)
                {
                    view.setBackgroundColor(backgroundColor);
                }
            }
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas)
    {
        // Resetting sweepAngle to 0 keeps setProgressIfNeeded on its setProgress branch while no
        // arc is drawn, as long as maxSweep is positive.
        if (strokePaint == null || animating != true)
        {
            sweepAngle = 0.0F;
        }
        else
        {
            // For example, progress 50, duration 100 and maxSweep 360 give 180. Progress 150 gives
            // 540, which is clamped to 360.
            sweepAngle = (progressValue / duration) * maxSweep;
            if (sweepAngle > maxSweep)
            {
                sweepAngle = maxSweep;
            }
            // drawArc draws a negative sweep counterclockwise, so this flag mirrors the arc's
            // direction from startAngle.
            boolean counterClockwise = Ordinals.matches(layoutDirection, 2);
            // Saving and restoring the canvas keeps the half-stroke translation from shifting the
            // children drawn by super.dispatchDraw.
            int sc = canvas.save();
            canvas.translate(strokeWidth / 2, strokeWidth / 2);
            canvas.drawArc(
                arcBounds,
                startAngle,
                (counterClockwise ? -1 : 1) * sweepAngle,
                false,
                strokePaint);
            canvas.restoreToCount(sc);
        }
        super.dispatchDraw(canvas);
    }

    private FrameLayout getBackgroundView()
    {
        return findViewById(R.id.background);
    }

    private ImageView getImageView()
    {
        return findViewById(R.id.image);
    }

    public AnimationDrawable getAnimationDrawable()
    {
        return animationDrawable;
    }

    public void setBgViewVisibility(int visibility)
    {
        View view = getBackgroundView();
        if (view != null)
        {
            view.setVisibility(visibility);
        }
    }

    /**
     * Must use the same units as the progress values, since dispatchDraw divides one by the other.
     */
    public void setDuration(float duration)
    {
        this.duration = duration;
    }

    public void setImageDrawable(Drawable drawable)
    {
        // The cached animation is stopped and dropped first, so it does not outlive the drawable
        // being replaced.
        stopAnimation();
        ImageView imageView = getImageView();
        if (imageView != null)
        {
            imageView.setImageDrawable(drawable);
        }
    }

    public void setProgress(int progress)
    {
        progressValue = progress;
        // postInvalidate schedules the redraw through the UI thread's message queue, so this may
        // be called from a worker thread.
        postInvalidate();
    }

    public void setProgressChangedListener(ProgressChangedListener listener)
    {
        progressListener = listener;
    }

    /**
     * Once the arc has reached maxSweep, control passes to the activity instead of updating
     * progress. The view must be in a MissionActivity, or the cast throws.
     */
    public void setProgressIfNeeded(int progress)
    {
        // Compares against the sweep computed in the last dispatchDraw, so the handoff follows the
        // frame that reached maxSweep.
        if (sweepAngle >= maxSweep)
        {
            if (progressListener != null)
            {
                /* callback */
                MissionActivity activity = (MissionActivity) getContext();
                activity.stopProgressThread();
                activity.startSearchAnimation(R.drawable.luvstar_anim_search_mission_oneshot);
                activity.postToHandler(1560, activity.runResetSearchTask);
                activity.postToHandler(4760, activity.searchAnimationRunnable);
                activity.postToHandler(0, activity.messageRunnable);
            }
        }
        else
        {
            setProgress(progress);
        }
    }

    /**
     * Returns true once the resource is set. It does not call start on the drawable, and an
     * already cached drawable is kept even if a different resource is set. A resource that is not
     * an AnimationDrawable makes the cast throw, which is caught, logged and followed by
     * stopAnimation.
     */
    public boolean startAnimation(int drawableResId)
    {
        ImageView iv = getImageView();
        if (iv != null)
        {
            try
            {
                iv.setImageResource(drawableResId);
                if (animationDrawable == null)
                {
                    animationDrawable = (AnimationDrawable) iv.getDrawable();
                }
                return true;
            }
            catch (OutOfMemoryError ex)
            {
                Logger.logError(ex);
            }
            catch (Exception ex)
            {
                Logger.logException(ex);
            }
            stopAnimation();
        }
        return false;
    }

    /**
     * Stops and drops the cached frame animation and clears any view animation on the image. The
     * image drawable itself is left in place.
     */
    public void stopAnimation()
    {
        if (animationDrawable != null)
        {
            try
            {
                animationDrawable.stop();
            }
            catch (OutOfMemoryError ex)
            {
                Logger.logError(ex);
            }
            catch (Exception ex)
            {
                Logger.logException(ex);
            }
        }
        if (getImageView() != null)
        {
            getImageView().clearAnimation();
        }
        animationDrawable = null;
    }
}
