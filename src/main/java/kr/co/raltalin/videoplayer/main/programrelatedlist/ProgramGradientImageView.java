/*
 * Draws an optional top-to-bottom gradient over its image and sorts touch gestures so that
 * sideways flings go to a listener while mostly vertical drags go back to the parent. onMeasure
 * builds the gradient shader once a height is known, and onDraw paints it only while
 * gradientEnabled is set. onTouchEvent decides on each down whether to claim the gesture from the
 * parent and feed the gesture detector. The detector's onScroll records scrollDirection, and
 * onFling reads it to accept only horizontal flings. FlingHorizontalListener receives press, fling
 * and release events.
 */
package kr.co.raltalin.videoplayer.main.programrelatedlist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import androidx.core.view.GestureDetectorCompat;

import kr.co.raltalin.videoplayer.R;

import logging.Logger;

@SuppressLint("AppCompatCustomView")
public final class ProgramGradientImageView extends ImageView implements GestureDetector.OnGestureListener {

    /**
     * Receives the gradient as its shader once onMeasure builds it; anti-aliasing is set once in
     * the constructor.
     */
    public final Paint paint;
    /**
     * Null until the first measure with a positive height; it is built only once, so later height
     * changes keep the first gradient.
     */
    public LinearGradient gradient;

    public final int startColor;

    public final int endColor;

    /**
     * Width in pixels of the left and right bands where a down is not claimed; see onTouchEvent.
     */
    public final int edgeInset;

    public boolean gradientEnabled;

    /**
     * Set by a down inside an edge band; while true, that gesture's events skip the detector, and
     * UP or CANCEL clears it.
     */
    public boolean ignoreTouch;

    /**
     * 0 after a claimed down, 1 once a scroll step was mostly sideways, 2 while steps are mostly
     * vertical; onFling accepts only 1.
     */
    public int scrollDirection;

    public ProgramGradientImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        this.paint = new Paint();
        this.paint.setAntiAlias(true);

        this.startColor = Color.parseColor("#00121212");
        this.endColor = Color.parseColor("#121212");
        this.edgeInset = context.getResources().getDimensionPixelSize(R.dimen.dimen_36);
        this.gestureHelper = new GestureDetectorCompat(context, this);
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        // Returning true lets the detector report the down as handled, so this view keeps getting
        // the gesture's later events.
        return true;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Skips the overlay while it is switched off or before the first measure creates the
        // gradient.
        if (!gradientEnabled || gradient == null) {
            return;
        }

        final int checkPoint = canvas.save();

        // Drawn after super.onDraw so the gradient covers the image across the full measured size.
        canvas.drawRect(0,0, getMeasuredWidth(), getMeasuredHeight(), paint);

        canvas.restoreToCount(checkPoint);
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        final int minimumVelocity = vc.getScaledMinimumFlingVelocity();

        // Only a gesture already marked horizontal by onScroll can fling; for example, velocityX
        // -900 passes a minimum of 150 because its absolute value is compared.
        final boolean validHVelocity = this.scrollDirection == 1 && Math.abs(velocityX) > minimumVelocity;
        // Positive when the finger moved right and negative when it moved left; this signed
        // distance, not the velocity, goes to the listener.
        final float deltaX = e2.getX() - e1.getX();

        Logger.log("-- [2021ACME개편] onFling flingHorizontally: "
                + validHVelocity +
                ", velocityX: " + velocityX + ", vector: " + deltaX);

        if (!validHVelocity) {
            // A false result on the up event leads onTouchEvent to call onRelease and the default
            // handling.
            return false;
        }
        if (flingHorizontalListener != null) {
            flingHorizontalListener.onHorizontalFling(deltaX);
        }
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        /* nop */
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int height = getMeasuredHeight();
        // The height check avoids a zero-length gradient on early passes, and the null check keeps
        // the first gradient.
        if (height > 0 && this.gradient == null) {
            // CLAMP holds endColor for any pixels past the measured height.
            this.gradient = new LinearGradient(0, 0, 0, height,
                    this.startColor, this.endColor, Shader.TileMode.CLAMP);
            this.paint.setShader(this.gradient);
        }
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // share of the vertical component in the scroll distance
        final float valueY = Math.abs(distanceY) / (float) Math.sqrt(distanceY * distanceY + distanceX * distanceX);
        // Once 1 is chosen it stays until the next down resets the state. For example, distanceX 3
        // and distanceY 4 give 4/5 = 0.8, so 2, while distanceX 10 and distanceY 2 give about 0.2,
        // so 1. If both distances are 0 the ratio is NaN, the test fails and 1 is chosen.
        final int direction = (this.scrollDirection != 1 && valueY >= 0.5f) ? 2 : 1;
        this.scrollDirection = direction;
        Logger.e("++ [2021ACME개편] onScroll direction: " + direction + ", valueY: " + valueY);

        if (direction == 2) {
            // Lets the parent intercept again so it can take over a mostly vertical drag;
            // returning false leaves the event unconsumed.
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent e) {
        /* nop */
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        boolean consumed = false;
        int action = event.getActionMasked();
        final GestureDetectorCompat helper = gestureHelper;
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                final float eventX = event.getX();
                final int measuredWidth = getMeasuredWidth();
                // touches that start near the left or right edge are left to the parent
                if (eventX > this.edgeInset && eventX < measuredWidth - this.edgeInset) {
                    // Claiming the touch stops the parent from intercepting while the detector
                    // sorts the gesture, and the per-gesture state is reset. For example, with
                    // width 1080 and edgeInset 36, x values strictly between 36 and 1044 are
                    // claimed.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    this.scrollDirection = 0;
                    this.ignoreTouch = false;
                } else {
                    this.ignoreTouch = true;
                }

                if (flingHorizontalListener != null) {
                    // Called on every down, including downs in the edge bands.
                    flingHorizontalListener.onPress();
                }

                if (!this.ignoreTouch) {
                    consumed = helper.onTouchEvent(event);
                }
                break;
            }
            default:
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    // Every gesture ends by handing interception back to the parent.
                    getParent().requestDisallowInterceptTouchEvent(false);

                    if (this.ignoreTouch) {
                        this.ignoreTouch = false;
                    } else {
                        consumed = helper.onTouchEvent(event);
                    }

                    // A fling accepted by onFling makes the detector return true here, so the
                    // listener then gets onHorizontalFling and not onRelease.
                    if (!consumed && flingHorizontalListener != null) {
                        flingHorizontalListener.onRelease();
                    }
                } else if (!this.ignoreTouch) {
                    consumed = helper.onTouchEvent(event);
                }
                break;
        }

        if (!consumed) {
            // Events nobody consumed still get ImageView's default handling, such as clicks.
            consumed = super.onTouchEvent(event);
        }

        return consumed;
    }

    @Override
    public void setAlpha(float alpha) {
        // Fades only the image drawable and skips super, so the view's own alpha and the gradient
        // overlay are unchanged. Alpha 0.5 gives 127, and nothing happens when there is no
        // drawable.
        Drawable drawable = getDrawable();
        if (drawable != null) {
            int progress = (int) (alpha * 255);
            drawable.setAlpha(progress);
        }
    }

    public final void setGradientEnabled(boolean enabled) {
        this.gradientEnabled = enabled;
        // Redraws so onDraw picks up the new flag.
        invalidate();
    }

    /**
     * Created in the constructor with this view as its listener, and fed from onTouchEvent except
     * during ignored gestures.
     */
    public final GestureDetectorCompat gestureHelper;

    /**
     * onPress fires on each down. onHorizontalFling receives the signed x distance of an accepted
     * fling. onRelease fires on up or cancel when the detector did not consume the event.
     */
    public interface FlingHorizontalListener {
        void onPress();

        void onHorizontalFling(float vector);

        void onRelease();
    }

    public FlingHorizontalListener flingHorizontalListener;

    public final FlingHorizontalListener getFlingHorizontalListener() {
        return flingHorizontalListener;
    }

    public final void setFlingHorizontalListener(FlingHorizontalListener listener) {
        this.flingHorizontalListener = listener;
    }
}
