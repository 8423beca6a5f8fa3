package kf;

import android.content.Context;

/**
 * Faded blacks and dimmed whites.
 */
public class NostalgiaFilter extends FilterParams {

    public NostalgiaFilter(Context context) {
        super(0f, 0.18f, 0.5f, 0.5f, 1f, 0.85f);
    }
}
