package kr.co.raltalin.videoplayer.ticket;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import logging.Logger2;

public class VerticalTextView extends TextView {

    public Direction direction;

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        try {
            Context context1 = getContext();
            direction = Direction.DOWN_TO_UP; // 기본 아래에서 위로 방향으로 지정한다.
        } catch (Exception e) {
            Logger2.printStackTrace(e);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width and height are swapped because the text is drawn rotated by 90 degrees.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);

        // Swaps the measured result back, so the view is as wide as the text is tall.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The layout is drawn directly instead of calling super.onDraw, so the text colour and
        // drawable state are set on the paint here.
        TextPaint textPaint = getPaint();

        int currentTextColor = getCurrentTextColor();

        textPaint.setColor(currentTextColor);

        textPaint.setTextSize(getTextSize());

        textPaint.drawableState = getDrawableState();

        canvas.save();
        // Moves the origin to the bottom-left corner (top-right for UP_TO_DOWN) and rotates it by
        // direction.value degrees (positive is clockwise), so DOWN_TO_UP text reads upward.
        if (direction == Direction.UP_TO_DOWN) {
            canvas.translate(getWidth(), 0);
        } else {
            canvas.translate(0, getHeight());
        }
        canvas.rotate(direction.value);
        canvas.translate(getCompoundPaddingLeft(), getCompoundPaddingTop());
        getLayout().draw(canvas);
        canvas.restore();
    }

    /**
     * @param direction direction to set
     */
    public void setVerticalDirection(Direction direction) {
        this.direction = direction;
        // The rotation affects measurement as well as drawing, so both layout and redraw are
        // requested.
        requestLayout();
        invalidate();
    }

    /**
     * Direction of the text showing.
     */
    public enum Direction {
        UP_TO_DOWN(90f),
        DOWN_TO_UP(-90f)
        ;

        public final float value;

        Direction(float value) {
            this.value = value;
        }
    }
}
