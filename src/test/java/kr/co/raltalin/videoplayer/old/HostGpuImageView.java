package kr.co.raltalin.videoplayer.old;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The host's GPU as the luvstar filter screen uses it: Robolectric has no OpenGL, so the view opens
 * no GL surface, keeps the filter it is given, and a capture is the picture at the view's size
 * with no filter drawn on it.
 */
@Implements(GPUImageView.class)
public class HostGpuImageView extends ShadowViewGroup {

    @RealObject
    private GPUImageView view;
    private Bitmap image;
    private GPUImageFilter filter;

    @Implementation
    protected void init(Context context, AttributeSet attrs) {
    }

    @Implementation
    protected void setImage(Bitmap bitmap) {
        image = bitmap;
    }

    @Implementation
    protected void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    @Implementation
    protected GPUImageFilter getFilter() {
        return filter;
    }

    @Implementation
    protected Bitmap capture() {
        int width = view.getWidth() > 0 ? view.getWidth() : image.getWidth();
        int height = view.getHeight() > 0 ? view.getHeight() : image.getHeight();
        return Bitmap.createScaledBitmap(image, width, height, true);
    }
}
