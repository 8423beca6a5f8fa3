package kr.co.raltalin.videoplayer.luvstar.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import styles.StyleAttrs;

/**
 * This is a subclass of a TextView with an outline
 */
public class OutlineTextView extends TextView
{
    /**
     * Attribute indexes used below are 0 for enabled, 1 for color and 2 for width. The defaults
     * are off, width 0 and color -1.
     */
    public boolean outlineEnabled = false;
    public float outlineWidth = 0.0F;
    public int outlineColor;

    public OutlineTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        /*
         * Code to read the outline parameters out of your TypedArray
         */
        final TypedArray a = context.obtainStyledAttributes(attrs, StyleAttrs.OUTLINE_TEXT_VIEW);
        if (a != null)
        {
            outlineEnabled = a.getBoolean(0, false);
            outlineWidth = a.getFloat(2, 0.0F);
            outlineColor = a.getColor(1, -1);
            /*
             * After you read your values, call recycle() on your TypedArray
             */
            a.recycle();
        }
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        if (getVisibility() == VISIBLE)
        {
            if (outlineEnabled)
            {
                // These colors are saved before setTextColor replaces them with the outline color,
                // so the fill pass can restore them.
                final ColorStateList textColor = getTextColors();

                /*
                 * Set the paint the to your preferred outline attributes
                 * - Stroke style
                 * - Stroke width
                 * - Paint Color
                 */
                getPaint().setStyle(Paint.Style.STROKE);
                getPaint().setStrokeWidth(outlineWidth);
                setTextColor(outlineColor);
                /*
                 * Call the draw of the super and since the paint style is set to STROKE
                 * only the outline text will be drawn onto the Canvas.
                 * (If you leave the Paint/Fill style to STROKE you may not see the main TextView
                 */
                super.onDraw(canvas);

                /*
                 * Now change your Paint back to the "regular" text you would like to see
                 * - style
                 * - Color
                 */
                getPaint().setStyle(Paint.Style.FILL);
                setTextColor(textColor);
            }
        }

        // This call always runs. With the outline on, it paints the filled text over the stroke
        // that was drawn first, so the outline appears around the glyphs.
        super.onDraw(canvas);
    }
}
