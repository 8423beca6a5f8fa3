/*
 * Curve points (0,0.08), (0.5,0.55), (1,0.92): blacks lifted, whites lowered.
 */
package kf;

import android.content.Context;

/**
 * Warm, soft contrast.
 */
public class CoffeeFilter extends FilterParams {

    public CoffeeFilter(Context context) {
        super(0f, 0.08f, 0.5f, 0.55f, 1f, 0.92f);
    }
}
