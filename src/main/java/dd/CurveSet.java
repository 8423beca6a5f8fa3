package dd;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

import kf.FilterParams;

/**
 * The filters of one choice (base filter, then effect) applied in turn; a null curve is skipped.
 */
public class CurveSet extends GPUImageFilterGroup {

    public CurveSet() {
        super();
        addFilter(new GPUImageFilter());
    }

    public void addCurve(FilterParams curve) {
        if (curve != null) {
            addFilter(curve.createFilter());
        }
    }
}
