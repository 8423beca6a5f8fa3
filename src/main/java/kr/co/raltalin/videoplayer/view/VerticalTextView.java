package kr.co.raltalin.videoplayer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import logging.Logger;

/**
 * Draws its text turned a quarter turn. The measured width and height are swapped so the view's
 * box fits the turned text.
 */
public class VerticalTextView extends TextView {

    public Orientation direction;

    public enum Orientation {

        /**
         * The angle is passed straight to Canvas.rotate, where positive turns clockwise. The
         * default is DOWN_TO_UP.
         */
        UP_TO_DOWN(90.0F), DOWN_TO_UP(-90.0F);

        Orientation(float degrees) {
            this.degrees = degrees;
        }

        public final float degrees;
    }

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            getContext();
            direction = Orientation.DOWN_TO_UP;
        } catch (Exception e) {

            Logger.error(e);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with swapped specs and swap the result, since the text is drawn rotated.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    public final void onDraw(Canvas canvas) {

        TextPaint textPaint = getPaint();
        // The paint is refreshed on every draw so that changes of text color or drawable state
        // appear without a new layout.
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextSize(getTextSize());
        textPaint.drawableState = getDrawableState();


        //Save the canvas status, before any transformations are made to it.
        canvas.save();

        //Move the origin to the bottom edge (the right edge for UP_TO_DOWN) before rotating.
        if (direction == Orientation.UP_TO_DOWN) {
            canvas.translate(getWidth(), 0);
        } else {
            canvas.translate(0, getHeight());
        }


        // This turns the text about the corner that the translate above set up.
        canvas.rotate(direction.degrees);


        //Finally move the canvas accordingly to the padding which has been set (if any).
        canvas.translate(getCompoundPaddingLeft(), getCompoundPaddingTop());

        Layout textLayout = getLayout();

        //Finally, draws the (styled) text!
        textLayout.draw(canvas);

        //Restore the previous canvas status.
        canvas.restore();
    }

    public void setVerticalDirection(Orientation direction)
    {
        this.direction = direction;

        // Forces a new layout and a redraw so the new rotation shows at once.
        requestLayout();
        invalidate();
    }

}
