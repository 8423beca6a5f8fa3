// Stand-in for the TickSeekBar widget (com.github.warkiz.tickseekbar), which no registry serves
// here: a plain view that keeps a progress between 0 and its max.
package com.warkiz.tickseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TickSeekBar extends View {
    private float max = 100f;
    private float progress;

    public TickSeekBar(Context context) {
        super(context);
    }

    public TickSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getMax() {
        return max;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(max, progress));
        invalidate();
    }
}
