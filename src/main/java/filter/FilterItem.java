package filter;

import android.graphics.Bitmap;

import dd.CurveSet;

import kf.FilterParams;

/**
 * A stage of the mission map (type 1; 0 for the placeholder) or an image filter with its
 * effect curve, its strength (progress, 0 to 100) and thumbnail.
 */
public class FilterItem extends FilterItemBase {

    public String imageUrl;
    public int type;
    public Bitmap bitmap;
    public Bitmap thumbnail;
    public FilterParams filter;
    public FilterParams subFilter = new kf.OriginalFilter();
    public CurveSet curve;
    public int progress = 100;
}
