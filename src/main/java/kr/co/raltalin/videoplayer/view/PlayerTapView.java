/*
 * Overlay that plays a short tap feedback: a translucent half disc that grows from one side, three
 * triangle icons that light up in a wave, and a number with a unit word below them, after which
 * the whole view fades out. Setters hold the geometry and colors, setArcReversed builds the icon
 * paths and picks the side, tap starts the animation, and onDraw paints whatever state the
 * animators have set. The animators reach arcRadius and the icon alphas through the @Keep setters
 * by property name, and currentAnimator lets a new tap cancel the run still playing.
 */
package kr.co.raltalin.videoplayer.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import logging.Logger;

import text.Formatter;

import kotlin.Unit;

public final class PlayerTapView extends View {

    public final Paint arcPaint;
    public final Paint icon1Paint;
    public final Paint icon2Paint;
    public final Paint icon3Paint;
    public final Path icon1Path;
    public final Path icon2Path;
    public final Path icon3Path;
    /**
     * Scratch box reused on each draw to hold the area the text is centered under.
     */
    public final RectF pathBounds;
    public float arcMarginLeft;
    public float arcMarginTop;
    public float arcMinRadius;
    public float arcMaxRadius;
    public final RectF arcBounds;
    public int iconMarginLeft;
    public int iconMarginTop;
    public int iconMarginGap;
    public int iconWidth;
    public int iconHeight;
    /**
     * When not empty, this box takes precedence over the third icon's bounds for placing the text.
     */
    public final RectF customBounds;
    public final Paint textPaint;
    public int textMarginTop;
    public boolean showIcons;
    /**
     * Alpha values run from 0 to 255 and are applied to their paints only in onDraw, so the
     * setters just store them.
     */
    public int arcAlpha;
    public int icon1Alpha;
    public int icon2Alpha;
    public int icon3Alpha;
    public float arcRadius;
    /**
     * True draws the right half of the disc and triangles pointing left; false draws the left half
     * and triangles pointing right.
     */
    public boolean arcReversed;
    public String textUnitWord;
    /**
     * The growing stage lasts arcDuration and the fade gets what is left of totalDuration, 800 -
     * 500 = 300 ms with the defaults.
     */
    public long arcDuration;
    public long totalDuration;
    /**
     * Zero means no text is drawn.
     */
    public int textValue;
    public AnimatorSet currentAnimator;

    public PlayerTapView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        this.arcDuration = 500;
        this.totalDuration = 800;
        this.arcBounds = new RectF();

        Paint arcPaint = new Paint();
        arcPaint.setStyle(Paint.Style.FILL);
        arcPaint.setAntiAlias(true);
        arcPaint.setColor(Color.parseColor("#ffffffff"));
        this.arcPaint = arcPaint;

        Paint icon1Paint = new Paint();
        icon1Paint.setStyle(Paint.Style.FILL);
        icon1Paint.setAntiAlias(true);
        icon1Paint.setColor(Color.parseColor("#ffffffff"));
        this.icon1Paint = icon1Paint;

        Paint icon2Paint = new Paint();
        icon2Paint.setStyle(Paint.Style.FILL);
        icon2Paint.setAntiAlias(true);
        icon2Paint.setColor(Color.parseColor("#ffffffff"));
        this.icon2Paint = icon2Paint;

        Paint icon3Paint = new Paint();
        icon3Paint.setStyle(Paint.Style.FILL);
        icon3Paint.setAntiAlias(true);
        icon3Paint.setColor(Color.parseColor("#ffffffff"));
        this.icon3Paint = icon3Paint;

        this.icon1Path = new Path();
        this.icon2Path = new Path();
        this.icon3Path = new Path();
        this.pathBounds = new RectF();
        this.customBounds = new RectF();

        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.parseColor("#ffffffff"));
        this.textPaint = textPaint;
        this.arcReversed = true;
    }

    public final void setTextSize(float textSize) {
        this.textPaint.setTextSize(textSize);
    }

    public final void setTextColor(int color) {
        this.textPaint.setColor(color);
    }

    public final void setArcMinRadius(float radius) {
        this.arcMinRadius = radius;
    }

    public final void setArcMaxRadius(float radius) {
        this.arcMaxRadius = radius;
    }

    public final void setArcColor(int color) {
        this.arcPaint.setColor(color);
    }

    public final void setIconColor(int color) {
        this.icon1Paint.setColor(color);
        this.icon2Paint.setColor(color);
        this.icon3Paint.setColor(color);
    }

    public final void setIconMarginLeft(int marginLeft) {
        this.iconMarginLeft = marginLeft;
    }

    public final void setIconMarginTop(int marginTop) {
        this.iconMarginTop = marginTop;
    }

    public final void setIconMarginGap(int marginGap) {
        this.iconMarginGap = marginGap;
    }

    public final void setArcMarginLeft(float marginLeft) {
        this.arcMarginLeft = marginLeft;
    }

    public final void setArcMarginTop(float marginTop) {
        this.arcMarginTop = marginTop;
    }

    public final void setTextMarginTop(int marginTop) {
        this.textMarginTop = marginTop;
    }

    public final void setTextUnitWord(@Nullable String unitWord) {
        this.textUnitWord = unitWord;
    }

    public final void setArcDuration(long duration) {
        this.arcDuration = duration;
    }

    public final void setTotalDuration(long duration) {
        this.totalDuration = duration;
    }

    @Keep
    public final void setShowIcons(boolean showIcons) {
        this.showIcons = showIcons;
    }

    /**
     * Rebuilds the three icon triangles, so it must be called after iconWidth, iconHeight, the
     * icon margins and the gap are set; with no icon size only the side changes. It also makes the
     * view transparent until the next tap.
     */
    public final void setArcReversed(boolean reversed) {
        this.arcReversed = reversed;
        Point point2;
        Point point3;
        if (this.iconWidth > 0 && this.iconHeight > 0) {
            Point point4 = new Point();
            int marginLeft = this.iconMarginLeft;
            // Example with margins 0, iconWidth 8 and iconHeight 12: the horizontal extent is
            // sqrt(6*6 + 8*8) = 10; reversed gives points (0,6), (10,12) and (10,0), a triangle
            // pointing left, while not reversed gives (0,0), (0,12) and (10,6), pointing right.
            int top = reversed ? this.iconMarginTop + (this.iconHeight / 2) : this.iconMarginTop;
            point4.set(marginLeft, top);
            Point point5 = new Point();
            int x2 = point4.x;
            int x3 = reversed ? x2 + ((int) Math.sqrt((this.iconHeight / 2) * (this.iconHeight / 2) + this.iconWidth * this.iconWidth)) : x2;
            int y = point4.y;
            point5.set(x3, reversed ? y + (this.iconHeight / 2) : y + this.iconHeight);
            Point point6 = new Point();
            int x4 = reversed ? point5.x : point4.x + ((int) Math.sqrt((this.iconHeight / 2) * (this.iconHeight / 2) + this.iconWidth * this.iconWidth));
            int y2 = reversed ? point5.y - this.iconHeight : point5.y - (this.iconHeight / 2);
            point6.set(x4, y2);
            Path path2 = this.icon1Path;
            path2.reset();
            path2.moveTo(point4.x, point4.y);
            path2.lineTo(point5.x, point5.y);
            path2.lineTo(point6.x, point6.y);
            path2.lineTo(point4.x, point4.y);
            path2.close();
            // point7 to point9 are the same objects as point4 to point6, so these offsets move the
            // points in place; each later triangle sits iconWidth + iconMarginGap further right.
            Point point7 = point4;
            point7.offset(this.iconWidth + this.iconMarginGap, 0);
            Point point8 = point5;
            point8.offset(this.iconWidth + this.iconMarginGap, 0);
            Point point9 = point6;
            point9.offset(this.iconWidth + this.iconMarginGap, 0);
            this.icon2Path.reset();
            this.icon2Path.moveTo(point4.x, point4.y);
            this.icon2Path.lineTo(point5.x, point5.y);
            this.icon2Path.lineTo(point6.x, point6.y);
            this.icon2Path.lineTo(point4.x, point4.y);
            this.icon2Path.close();
            point4.offset(this.iconWidth + this.iconMarginGap, 0);
            point2 = point5;
            point2.offset(this.iconWidth + this.iconMarginGap, 0);
            point3 = point6;
            point3.offset(this.iconWidth + this.iconMarginGap, 0);
            this.icon3Path.reset();
            this.icon3Path.moveTo(point4.x, point4.y);
            this.icon3Path.lineTo(point5.x, point5.y);
            this.icon3Path.lineTo(point6.x, point6.y);
            this.icon3Path.lineTo(point4.x, point4.y);
            this.icon3Path.close();

        }
        this.setAlpha(0f);
    }

    public final int getArcAlpha() {
        return arcAlpha;
    }

    @Keep
    public final void setArcAlpha(int alpha) {
        this.arcAlpha = alpha;
    }

    @Keep
    public final void setArcRadius(float radius) {
        this.arcRadius = radius;
        // Only this setter invalidates; the icon alpha setters rely on the radius animator running
        // in the same set to trigger each redraw.
        this.invalidate();
    }

    public final float getArcRadius() {
        return arcRadius;
    }

    public final int getIcon1Alpha() {
        return icon1Alpha;
    }

    @Keep
    public final void setIcon1Alpha(int alpha) {
        this.icon1Alpha = alpha;
    }

    public final int getIcon2Alpha() {
        return icon2Alpha;
    }

    @Keep
    public final void setIcon2Alpha(int alpha) {
        this.icon2Alpha = alpha;
    }

    public final int getIcon3Alpha() {
        return icon3Alpha;
    }

    @Keep
    public final void setIcon3Alpha(int alpha) {
        this.icon3Alpha = alpha;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The half disc is centered vertically at height / 2 + arcMarginTop and horizontally at
        // arcMarginLeft. Example: height 400, radius 100 and margins 0 give bounds (-100, 100,
        // 100, 300).
        if (this.arcRadius > 0f) {
            float f = this.arcMarginLeft;
            float f2 = this.arcMarginTop;
            float f3 = (float) getHeight();
            float f4 = 2;
            final float f5 = this.arcRadius;
            float diameter = f5 * f4;
            float f6 = ((f3 - diameter) / f4) + f2;
            this.arcBounds.set(f - f5, f6, f + f5, diameter + f6);
            // Angles run clockwise from three o'clock, so 270 sweeps from top through right to
            // bottom and 90 from bottom through left to top; useCenter true fills it as a half
            // disc.
            float gStartAngle = this.arcReversed ? 270.0f : 90.0f;
            this.arcPaint.setAlpha(this.arcAlpha);
            if (canvas != null) {
                canvas.drawArc(this.arcBounds, gStartAngle, 180f, true, this.arcPaint);
            }
        }
        if (this.showIcons && this.iconWidth > 0 && this.iconHeight > 0) {
            if (canvas != null) {
                canvas.save();
            }
            if (canvas != null) {
                Path path = this.icon1Path;
                Paint paint = this.icon1Paint;
                paint.setAlpha(icon1Alpha);
                Unit unit = Unit.INSTANCE;
                canvas.drawPath(path, paint);
            }
            if (canvas != null) {
                Path path2 = this.icon2Path;
                Paint paint2 = this.icon2Paint;
                paint2.setAlpha(icon2Alpha);
                Unit unit = Unit.INSTANCE;
                canvas.drawPath(path2, paint2);
            }
            if (canvas != null) {
                Path path3 = this.icon3Path;
                Paint paint3 = this.icon3Paint;
                paint3.setAlpha(icon3Alpha);
                Unit unit = Unit.INSTANCE;
                canvas.drawPath(path3, paint3);
            }
            if (canvas != null) {
                canvas.restore();
            }
        }
        if (this.textValue != 0) {
            // Positive values go through Formatter.format with a plus sign; negative values keep
            // the minus sign of their own string form.
            Object textMSeek = this.textValue > 0 ? Formatter.format("+", this.textValue) : Integer.valueOf(this.textValue);
            CharSequence charSequence = this.textUnitWord;
            String unWord = (charSequence == null || charSequence.length() == 0) ? "" : this.textUnitWord;
            String msg = textMSeek + unWord;
            float msgLength = this.textPaint.measureText(msg);
            this.pathBounds.set(0f, 0f, 0f, 0f);
            // Text is centered under customBounds if set, otherwise under the third icon when
            // icons are shown; with neither, the box stays empty and no text is drawn.
            if (!this.customBounds.isEmpty()) {
                this.pathBounds.set(this.customBounds);
            } else if (this.showIcons) {
                this.icon3Path.computeBounds(this.pathBounds, false);
            }
            int baseX = !this.pathBounds.isEmpty() ? (int) this.pathBounds.left : this.iconMarginLeft != 0 ? this.iconMarginLeft : 0;
            // Example: bounds left 100, right 160 and text width 40 give x = 100 + (60 - 40) / 2 =
            // 110, with the baseline textMarginTop below the box.
            float fX = baseX + (((this.pathBounds.right - this.pathBounds.left) - msgLength) / 2);
            float fY = this.pathBounds.bottom + this.textMarginTop;

            if (!this.pathBounds.isEmpty()) {
                if (canvas != null) {
                    canvas.save();
                }

                Logger.logDebug(Formatter.format("++ t: ", this.textValue));

                if (canvas != null) {
                    canvas.drawText(msg, fX, fY, this.textPaint);
                }
                if (canvas != null) {
                    canvas.restore();
                }
            }
        }
    }

    /**
     * Starts one feedback run showing value; call it again for each tap. A run that is still
     * playing is cancelled and replaced, not queued.
     */
    @Keep
    public final void tap(int value) {
        // The arc state is cleared up front so the first frame starts from nothing even before the
        // animators write to it.
        this.arcRadius = 0f;
        this.arcAlpha = 0;
        this.arcPaint.setAlpha(0);
        this.textValue = value;
        Logger.logDebug(Formatter.format("++ textValue: ", this.textValue));
        this.setAlpha(1f);
        AnimatorSet animatorSet = this.currentAnimator;
        boolean isRunning = animatorSet != null && animatorSet.isRunning();
        // When a previous run is still playing, radius and alpha are held at arcMaxRadius and 0x33
        // for the whole stage, so quick repeated taps keep the disc full instead of collapsing and
        // regrowing.
        ObjectAnimator vArcRadius = ObjectAnimator.ofFloat(this, "arcRadius", isRunning ? new float[]{arcMaxRadius, arcMaxRadius} : new float[]{arcMinRadius, arcMaxRadius});
        ObjectAnimator vArcAlpha = ObjectAnimator.ofInt(this, "arcAlpha", isRunning ? new int[]{0x33, 0x33} : new int[]{0, 0x33});
        ObjectAnimator vicon1Alpha = null;
        ObjectAnimator vicon2Alpha = null;
        ObjectAnimator vicon3Alpha = null;
        if (this.showIcons) {
            // Six keyframes per icon make a wave: each icon peaks at 0xff one step after the one
            // before it. With arcReversed the third icon leads and the first trails, matching
            // triangles that point left; otherwise the first icon leads.
            vicon1Alpha = this.arcReversed ? ObjectAnimator.ofInt(this, "icon1Alpha", new int[]{0x7f, 0xb2, 0xff, 0xb2, 0x7f, 0x0}) : ObjectAnimator.ofInt(this, "icon1Alpha", new int[]{0xff, 0xb2, 0x7f, 0x0, 0x0, 0x0});
            vicon2Alpha = ObjectAnimator.ofInt(this, "icon2Alpha", new int[]{0xb2, 0xff, 0xb2, 0x7f, 0x0, 0x0});
            vicon3Alpha = ObjectAnimator.ofInt(this, "icon3Alpha", this.arcReversed ? new int[]{0xff, 0xb2, 0x7f, 0x0, 0x0, 0x0} : new int[]{0x7f, 0xb2, 0xff, 0xb2, 0x7f, 0x0});
        }
        // The fade works on the view's own alpha, which hides arc, icons and text together.
        ObjectAnimator vSet = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
        AnimatorSet newAnim = new AnimatorSet();
        if (this.showIcons) {
            // Both branches cancel a running set before building the new one, which fires that
            // set's cancel listener.
            if (animatorSet != null && isRunning) {
                animatorSet.cancel();
            }
            AnimatorSet arcAnim = new AnimatorSet();
            arcAnim.playTogether(new Animator[]{vArcRadius, vArcAlpha, vicon1Alpha, vicon2Alpha, vicon3Alpha});
            arcAnim.setDuration(this.arcDuration);
            Unit unit = Unit.INSTANCE;
            newAnim.playSequentially(new Animator[]{arcAnim, vSet});
        } else {
            AnimatorSet animatorSet2 = this.currentAnimator;
            if (animatorSet2 != null && animatorSet2.isRunning()) {
                animatorSet2 = this.currentAnimator;
                if (animatorSet2 != null) {
                    animatorSet2.cancel();
                }
            }
            AnimatorSet arcAnim = new AnimatorSet();
            arcAnim.playTogether(new Animator[]{vArcRadius, vArcAlpha});
            arcAnim.setDuration(this.arcDuration);
            Unit unit = Unit.INSTANCE;
            newAnim.playSequentially(new Animator[]{arcAnim, vSet});
        }
        // Clamped at zero so an arcDuration longer than totalDuration does not give a negative
        // duration, which ValueAnimator rejects.
        vSet.setDuration(Math.max(0L, this.totalDuration - this.arcDuration));
        // The listener learns whether this run replaced a running one; see ResetOnCancelListener.
        newAnim.addListener(new ResetOnCancelListener(isRunning, this));
        this.currentAnimator = newAnim;
        newAnim.start();
    }
}
