/*
 * Draws two copies of a horizontal gradient bar that slide right and wrap around, forming an
 * endless progress strip. scrollStep, posted through ticker every durationMillis ms, wraps each
 * offset once its bar has passed the right edge, then invalidates. Each onDraw call advances both
 * offsets by speed and paints the bars there. The second bar starts one bar width plus gap behind
 * the first. Attaching resumes ticking when running is set, and detaching cancels the pending
 * tick.
 */
package kr.co.raltalin.videoplayer.ticket;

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
import styles.StyleAttrs;

import logging.Logger2;

public class InfiniteProgressView extends View {

    /**
     * Color strings passed to Color.parseColor when the gradient paints are built.
     */
    public String middleColor;
    public String edgeColor;
    /**
     * Pixels added to each bar offset on every onDraw call.
     */
    public int speed;
    public int barWidth;
    public int gap;

    /**
     * Delay in ms between ticks; defaults to 60.
     */
    public int durationMillis;
    /**
     * onDraw paints only while this is true; scrollStep sets it true while the view is visible.
     */
    public boolean running;
    /**
     * X translation of each bar's left edge, in pixels.
     */
    public int firstOffset;
    public int secondOffset;
    /**
     * Comes from layout_height; a value that is not positive is replaced by dimen_3 in
     * onAttachedToWindow.
     */
    public int barHeight;

    public final Paint firstPaint;
    public final Paint secondPaint;

    public InfiniteProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Any exception while reading attributes is logged, and construction goes on with the
        // values set so far.
        try {
            Context context1 = getContext();

            // 1. View 속성 (layout_height)을 기본(height) 값으로 사용한다.
            TypedArray a = context1.obtainStyledAttributes(attrs, new int[] { android.R.attr.layout_height });
            if(a != null) {
                if(a.hasValue(0)) {
                    // getLayoutDimension returns -1 or -2 for match_parent or wrap_content, which
                    // onAttachedToWindow then replaces with the fallback height.
                    this.barHeight = a.getLayoutDimension(0, "layout_height");
                }
                a.recycle();
            }

            // 2. 사용자 정의 속성 값을 읽는다. (항목 중 하나라도 없을 경우 기본 값 및 설정을 사용한다.)
            TypedArray tal = context1.obtainStyledAttributes(attrs, StyleAttrs.infiniteProgressView);
            if(tal != null) {

                // 동작 속성.
                if(tal.hasValue(6)) {
                    this.running = tal.getBoolean(6, false); //  시작 여부.
                }
                if(tal.hasValue(0)) {
                    this.durationMillis = tal.getInteger(0, 60); // 실행 주기 (밀리초).
                } else {
                    this.durationMillis = 60;
                }
                if(tal.hasValue(1)) {
                    this.middleColor = tal.getString(1);
                }
                if(tal.hasValue(3)) {
                    this.edgeColor = tal.getString(3);
                }

                // Missing or empty color attributes fall back to the built-in color strings.
                if(TextUtils.isEmpty(this.middleColor)) {
                    this.middleColor = "#eb2625";
                }
                if(TextUtils.isEmpty(this.edgeColor)) {
                    this.edgeColor = "#f9bbbb";
                }

                // 동작 도형 (바).
                if(tal.hasValue(2)) {
                    this.speed = tal.getDimensionPixelSize(2,
                            context1.getResources().getDimensionPixelSize(R.dimen.dimen_20)); // 애니메이션 실행 증가 단위.
                } else {
                    this.speed = context1.getResources().getDimensionPixelSize(R.dimen.dimen_20);
                }
                if(tal.hasValue(5)) {
                    this.barWidth = tal.getDimensionPixelSize(5,
                            context1.getResources().getDimensionPixelSize(R.dimen.dimen_540)); // 막대 너비.
                } else {
                    this.barWidth = context1.getResources().getDimensionPixelSize(R.dimen.dimen_540);
                }
                if(tal.hasValue(4)) {
                    this.gap = tal.getDimensionPixelSize(4,
                            context1.getResources().getDimensionPixelSize(R.dimen.dimen_540)); // 막대 간격
                } else {
                    this.gap = context1.getResources().getDimensionPixelSize(R.dimen.dimen_540);
                }

                tal.recycle();
            }

        } catch (Exception e) {
            Logger2.printStackTrace(e);
        }

        // Built after barWidth and the colors are set, because the gradient spans 0 to barWidth.
        firstPaint = createGradientPaint();
        secondPaint = createGradientPaint();

        // Places the second bar behind the first, e.g. barWidth 100 and gap 20 put it at -120.
        this.secondOffset = -(barWidth + gap);
    }

    /**
     * The gradient runs edge, middle, edge across the bar in local coordinates; onDraw translates
     * the canvas, so the shading moves with the bar.
     */
    public final Paint createGradientPaint() {

        int width = barWidth;

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        paint.setShader(
                new LinearGradient(0, 0, width, 0,
                        new int[]{
                                Color.parseColor(edgeColor),
                                Color.parseColor(middleColor),
                                Color.parseColor(edgeColor)
                        },
                        new float[]{0f, 0.5f, 1f},
                        Shader.TileMode.CLAMP
                )
        );

        return paint;
    }

    public final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            scrollStep();
        }
    };

    public final void scrollStep() {

        // While the view is not visible it returns without reposting, so ticking stops.
        if(getVisibility() != View.VISIBLE) {
            if(!running) {
                removeCallbacks(ticker);
                running = false;
                firstOffset = 0;
                secondOffset = -(barWidth + gap);
            }
            return;
        }

        if(!running) {
            this.running = true;
        }

        long delay = durationMillis;

        // A bar that has fully left the right side restarts just off the left edge, e.g. width
        // 1000 and barWidth 100: offset 1100 resets to -100.
        if(getMeasuredWidth() + barWidth <= firstOffset) {
            firstOffset = -barWidth;
        }
        if(getMeasuredWidth() + barWidth <= secondOffset) {
            secondOffset = -barWidth;
        }

        // The redraw is what moves the bars, since onDraw advances the offsets.
        invalidate();

        // Removing first leaves exactly one pending tick.
        removeCallbacks(ticker);
        postDelayed(ticker, delay);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Non-positive heights, including match_parent and wrap_content, fall back to dimen_3.
        if(this.barHeight <= 0) {
            this.barHeight = getResources().getDimensionPixelSize(R.dimen.dimen_3); // 바 높이
        }

        // Restarts ticking for a view that was set running before attachment.
        if(running) {
            scrollStep();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the pending tick so nothing keeps reposting after detachment.
        removeCallbacks(ticker);
        if(!running) {
            this.running = false;
            this.firstOffset = 0;
            this.secondOffset = -(barWidth + gap);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(!running) {
            return;
        }

        if(firstPaint != null) {
            // save and restore undo each translation, so the second bar is placed from the origin
            // using its own offset.
            canvas.save();
            firstOffset += speed;
            canvas.translate(firstOffset, 0);
            canvas.drawRect(0, 0, barWidth, barHeight, firstPaint);
            canvas.restore();
        }

        if(secondPaint != null) {
            canvas.save();
            secondOffset += speed;
            canvas.translate(secondOffset, 0);
            canvas.drawRect(0, 0, barWidth, barHeight, secondPaint);
            canvas.restore();
        }
    }
}
