/*
 * Animator listener attached by PlayerTapView.tap that clears the arc state when its run is
 * cancelled, unless that run itself replaced a running one; ending normally changes nothing.
 */
package kr.co.raltalin.videoplayer.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.annotation.NonNull;

public final class ResetOnCancelListener extends AnimatorListenerAdapter {
    public final boolean wasRunning;
    public final PlayerTapView tapView;

    public ResetOnCancelListener(boolean wasRunning, PlayerTapView tapView) {
        super();
        this.wasRunning = wasRunning;
        this.tapView = tapView;
    }

    @Override
    public final void onAnimationCancel(@NonNull Animator animation) {
        // The fields are cleared without an invalidate, so the last frame stays on screen until
        // the next draw.
        if (!this.wasRunning) {
            this.tapView.arcRadius = 0f;
            this.tapView.arcAlpha = 0;
            this.tapView.arcPaint.setAlpha(0);
        }
    }

    @Override
    public final void onAnimationEnd(@NonNull Animator animation) {
    }
}
