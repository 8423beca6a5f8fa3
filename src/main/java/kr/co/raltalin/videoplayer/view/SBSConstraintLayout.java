/*
 * ConstraintLayout whose child drawing is wrapped so that a Java Error thrown while dispatching
 * the draw is logged rather than crashing the app.
 */
package kr.co.raltalin.videoplayer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import logging.Logger;

public class SBSConstraintLayout extends ConstraintLayout {

    public SBSConstraintLayout(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        try {
            super.dispatchDraw(canvas);
        } catch (Error e) {
            Logger.logError(e);
        }
    }
}
