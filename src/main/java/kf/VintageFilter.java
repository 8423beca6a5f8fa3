package kf;

import android.content.Context;

/**
 * Strong fade with crushed highlights.
 */
public class VintageFilter extends FilterParams {

    public VintageFilter(Context context) {
        super(0f, 0.2f, 0.5f, 0.52f, 1f, 0.8f);
    }
}
