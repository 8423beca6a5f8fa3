/*
 * Curve points (0,0.12), (0.5,0.6), (1,1); at strength 50 the middle point becomes (0.5,0.55).
 */
package kf;

import android.content.Context;

/**
 * Lifted shadows, bright mid-tones.
 */
public class VillageFilter extends FilterParams {

    public VillageFilter(Context context) {
        super(0f, 0.12f, 0.5f, 0.6f, 1f, 1f);
    }
}
