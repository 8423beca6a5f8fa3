/*
 * Overrides createFilter with a grayscale GPU filter, so its straight curve and the strength
 * setting have no effect on the result.
 */
package kf;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;

/**
 * Black and white.
 */
public class GrayFilter extends FilterParams {

    public GrayFilter(Context context) {
        super(0f, 0f, 1f, 1f);
    }

    @Override
    public GPUImageFilter createFilter() {
        return new GPUImageGrayscaleFilter();
    }
}
