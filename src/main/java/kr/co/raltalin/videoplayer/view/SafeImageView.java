/*
 * ImageView whose onDraw catches and logs any exception thrown while drawing the image, so a
 * drawing failure leaves the view blank instead of propagating.
 */
package kr.co.raltalin.videoplayer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import logging.Logger;

public final class SafeImageView extends ImageView {
    public SafeImageView(Context context) {
        super(context);
    }
    public SafeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            Logger.error(e);
        }
    }
}
