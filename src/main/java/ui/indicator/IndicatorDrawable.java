/*
 * Draws an indeterminate indicator whose moving segments come from the animators field and whose
 * geometry comes from the delegate. When the system animator duration scale is 0, it draws a
 * tinted static image instead. setVisibleWithAnimation decides whether the animators run, and draw
 * reads their segment list on each frame.
 */
package ui.indicator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.Settings;

import com.google.android.material.color.MaterialColors;

import app.player2.PlayerUtils;

import compat.drawable.DrawableTintHelper;

public final class IndicatorDrawable<S extends IndicatorConfig> extends BaseIndicatorDrawable {
    /**
     * Must also be an IndicatorRenderer, since draw and the size getters cast it to one.
     */
    public IndicatorSpec<S> delegate;
    /**
     * Must be an IndeterminateAnimator for the cancel below, and its segments list must be
     * non-empty whenever config.gap is not 0.
     */
    public IndeterminateAnimators<ObjectAnimator> animators;
    public Drawable staticImage;

    @Override
    public final boolean setVisibleWithAnimation(boolean z, boolean z2, boolean z3) {
        boolean visibleWithAnimation = super.setVisibleWithAnimation(z, z2, z3);
        // With scale 0 and a static image, only the image's visibility changes, and the animators
        // are neither cancelled nor started.
        if (isAnimatorScaleZero()) {
            Drawable drawable = this.staticImage;
            if (drawable != null) {
                return drawable.setVisible(z, z2);
            }
        }
        if (!isRunning()) {
            Animator animator = ((IndeterminateAnimator) this.animators).animator;
            if (animator != null) {
                animator.cancel();
            }
        }
        // Animators start when z is true and z3 is set, or on API 22 and lower whenever animations
        // are not disabled; z true with z3 false on API 23 does not start them.
        if (z && (z3 || (Build.VERSION.SDK_INT <= 22 && !isAnimatorScaleZero()))) {
            this.animators.start();
        }
        return visibleWithAnimation;
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect rect = new Rect();
        if (getBounds().isEmpty() || !isVisible()) {
            return;
        }
        if (!canvas.getClipBounds(rect)) {
            return;
        }
        if (isAnimatorScaleZero()) {
            Drawable drawable = this.staticImage;
            if (drawable != null) {
                drawable.setBounds(getBounds());
                int[] colors = this.config.colors;
                // The static image is tinted with the first configured color, so config.colors
                // needs at least one entry.
                DrawableTintHelper.setTint(this.staticImage, colors[0]);
                this.staticImage.draw(canvas);
                return;
            }
        }
        canvas.save();
        IndicatorSpec<S> indicatorSpec = this.delegate;
        Rect bounds = getBounds();
        float animationProgress = getAnimationProgress();
        ValueAnimator showAnimator = this.showAnimator;
        boolean showing = showAnimator != null && showAnimator.isRunning();
        ValueAnimator hideAnimator = this.hideAnimator;
        indicatorSpec.drawIndicator(canvas, bounds, animationProgress, showing, hideAnimator != null ? hideAnimator.isRunning() : false);
        IndicatorConfig config = this.config;
        int gap = config.gap;
        int trackColor = this.trackColor;
        Paint paint = this.paint;
        // With gap 0, one full track from 0 to 1 is drawn under the segments, colored from
        // indicatorColor with the trackColor field passed as alpha.
        if (gap == 0) {
            int indicatorColor = config.indicatorColor;
            IndicatorRenderer indicatorRenderer = (IndicatorRenderer) this.delegate;
            indicatorRenderer.drawSegment(canvas, paint, 0.0f, 1.0f, MaterialColors.compositeARGBWithAlpha(indicatorColor, trackColor), 0, 0);
        } else {
            IndicatorSpec.Segment firstSegment = (IndicatorSpec.Segment) this.animators.segments.get(0);
            IndicatorSpec.Segment lastSegment = (IndicatorSpec.Segment) PlayerUtils.fromEnd(this.animators.segments, 1);
            float segmentEndTrimmed = lastSegment.end;
            // The wrap-around piece runs from the last segment's end to the first segment's start
            // plus 1: segments 0.1 to 0.4 and 0.6 to 0.9 give 0.9 to 1.1.
            float segmentStartTrimmed = firstSegment.start + 1.0f;
            int indicatorColor = config.indicatorColor;

            IndicatorRenderer indicatorRenderer = (IndicatorRenderer) this.delegate;
            indicatorRenderer.drawSegment(canvas, paint, segmentEndTrimmed, segmentStartTrimmed, MaterialColors.compositeARGBWithAlpha(indicatorColor, 0), gap, gap);
            trackColor = 0;
        }
        int gapTrackColor = trackColor;
        for (int index = 0; index < this.animators.segments.size(); index++) {
            IndicatorSpec.Segment segment = (IndicatorSpec.Segment) this.animators.segments.get(index);
            // Each segment uses the trackColor field as alpha, not the local that the gap branch
            // set to 0.
            int adjustedColor = MaterialColors.compositeARGBWithAlpha(segment.color, this.trackColor);
            IndicatorRenderer indicatorRenderer = (IndicatorRenderer) this.delegate;
            indicatorRenderer.drawSegment(canvas, paint, segment.start, segment.end, adjustedColor, 0, 0);
            // Between neighbours, the fill covers the previous end to the current start, 0.4 to
            // 0.6 in the example above, and gets gap for both of its last two arguments.
            if (index > 0 && gap > 0) {
                IndicatorSpec.Segment previousSegment = (IndicatorSpec.Segment) this.animators.segments.get(index - 1);
                float segmentEndTrimmed = previousSegment.end;
                float segmentStartTrimmed = segment.start;
                int indicatorColor = config.indicatorColor;
                IndicatorRenderer gapRenderer = (IndicatorRenderer) this.delegate;
                gapRenderer.drawSegment(canvas, paint, segmentEndTrimmed, segmentStartTrimmed, MaterialColors.compositeARGBWithAlpha(indicatorColor, gapTrackColor), gap, gap);
            }
        }
        canvas.restore();
    }

    public final boolean isAnimatorScaleZero() {
        // The setting is read on every call and defaults to 1 when absent, so only an explicit 0
        // counts; with no drawableCallback this is always false.
        return this.drawableCallback != null && Settings.Global.getFloat(this.context.getContentResolver(), "animator_duration_scale", 1.0f) == 0.0f;
    }

    @Override
    public final int getIntrinsicHeight() {
        // Width and height both come from getSize(), so the intrinsic shape is square.
        return ((IndicatorRenderer) this.delegate).getSize();
    }

    @Override
    public final int getIntrinsicWidth() {
        return ((IndicatorRenderer) this.delegate).getSize();
    }

    public IndicatorDrawable() {
        super(null, null);
        throw null;
    }

    public IndicatorDrawable(Context context, IndicatorOptions options) {
        super(context, options);
    }
}
