/*
 * Curve points (0,0.25), (0.5,0.55), (1,0.95): blacks raised the most.
 */
package kf;

import android.content.Context;

/**
 * Low contrast haze.
 */
public class HazeFilter extends FilterParams {

    public HazeFilter(Context context) {
        super(0f, 0.25f, 0.5f, 0.55f, 1f, 0.95f);
    }
}
