/*
 * Curve points (0,0), (0.5,0.47), (1,0.9): mid-tones and whites pulled down.
 */
package kf;

import android.content.Context;

/**
 * Gentle, darker highlights.
 */
public class CozyFilter extends FilterParams {

    public CozyFilter(Context context) {
        super(0f, 0f, 0.5f, 0.47f, 1f, 0.9f);
    }
}
