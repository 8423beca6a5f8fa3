/*
 * Draws a filled circle or oval in a color taken from a styled attribute, over a rectangle built
 * from the XML layout_width and layout_height values rather than from the measured size. Both
 * attribute sets are read once in the constructor. When no color is given, paint and bounds stay
 * null and onDraw draws nothing. onDraw does not call the superclass, so the image source of this
 * ImageView is never drawn.
 */
package kr.co.raltalin.videoplayer.luvstar.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import styles.StyleAttrs;

/**
 * @class name ColorRevealView
 * @class 색깔 원모양 보여 지는 뷰
 */
public class ColorRevealView extends AppCompatImageView{
    public RectF bounds;
    public Paint paint;
    /**
     * Stays -1 when the attribute is absent; getLayoutDimension returns raw values, so only exact
     * sizes come back as pixels.
     */
    public int layoutWidth = -1;
    public int layoutHeight = -1;

    /**
     * 생성자
     * @param context
     * @param attr
     */
    public ColorRevealView(Context context, AttributeSet attr) {
        super(context, attr);

        if(attr != null){
            int reveal_color = 0;
            // View Width, Height 값 추출
            Context path = getContext();
            int[] attrs = new int[]{android.R.attr.layout_width, android.R.attr.layout_height};
            TypedArray a = path.obtainStyledAttributes(attr, attrs);
            if(a != null){
                // The string argument is the name used in the exception message if the attribute
                // holds no usable dimension.
                if(a.hasValue(0)) layoutWidth = a.getLayoutDimension(0, "layout_width");
                if(a.hasValue(1)) layoutHeight = a.getLayoutDimension(1, "layout_height");
                a.recycle();
            }

            // 옵션값 추출
            a = path.obtainStyledAttributes(attr, StyleAttrs.COLOR_REVEAL_VIEW);
            if(a != null){
                // A color of 0 is treated below as "no color", so a fully transparent value turns
                // the drawing off.
                if(a.hasValue(0)) reveal_color = a.getColor(0, 0);
                a.recycle();
            }

            if(reveal_color != 0){
                // 옵션값에서 원하는 색큼 설정
                paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(reveal_color);
                // Bounds start at the view's top-left corner; e.g. 100 by 100 gives a circle of
                // radius 50 centered at (50, 50).
                bounds = new RectF(0, 0, layoutWidth, layoutHeight);
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if(paint != null && bounds != null){
            // A 360-degree sweep with useCenter true fills the whole oval inscribed in bounds.
            canvas.drawArc(bounds, 0, 360, true, paint);
        }
    }
}
