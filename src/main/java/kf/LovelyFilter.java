/*
 * Curve points (0,0.05), (0.45,0.58), (1,1): mid-tones lifted, white kept.
 */
package kf;

import android.content.Context;

/**
 * Bright and airy.
 */
public class LovelyFilter extends FilterParams {

    public LovelyFilter(Context context) {
        super(0f, 0.05f, 0.45f, 0.58f, 1f, 1f);
    }
}
