package kf;

import android.graphics.PointF;

import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;

/**
 * An image filter given as a tone curve (points from (0,0) to (1,1); none for no change). The
 * strength (0 to 100) moves each point between no change and the full curve. curve is the
 * filter's own curve.
 */
public class FilterParams {

    public final ArrayList<PointF> points = new ArrayList<>();
    public final FilterParams curve = this;
    public int intensity = 100;

    public FilterParams(float... xy) {
        for (int i = 0; i + 1 < xy.length; i += 2) {
            points.add(new PointF(xy[i], xy[i + 1]));
        }
    }

    public void setIntensity(int intensity) {
        this.intensity = Math.max(0, Math.min(100, intensity));
    }

    /** The GPU filter of this curve at the current strength. */
    public GPUImageFilter createFilter() {
        GPUImageToneCurveFilter filter = new GPUImageToneCurveFilter();
        float rate = intensity / 100f;
        PointF[] controls = new PointF[points.size()];
        for (int i = 0; i < controls.length; i++) {
            PointF p = points.get(i);
            controls[i] = new PointF(p.x, p.x + (p.y - p.x) * rate);
        }
        if (controls.length > 0) {
            filter.setRgbCompositeControlPoints(controls);
        }
        return filter;
    }
}
