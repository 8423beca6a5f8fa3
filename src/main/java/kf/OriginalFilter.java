/*
 * Passes no points, so createFilter leaves the tone-curve filter at its own default curve.
 */
package kf;

/**
 * No change.
 */
public class OriginalFilter extends FilterParams {

    public OriginalFilter() {
        super();
    }
}
