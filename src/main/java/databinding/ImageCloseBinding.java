/*
 * Binding for a layout with two image views, one under the image id and one under the close id,
 * that binds no values. The public constructor asks mapBindings for a three-slot array and
 * delegates to the private one. That constructor passes slots 2 and 1 to TwoImageBinding, clears
 * the tag of slot 0, stores this binding on the root under the dataBinding key and calls
 * invalidateAll.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.R;

import androidx.databinding.DataBindingComponent;
import binding.BindingInflater;

public final class ImageCloseBinding extends TwoImageBinding {

    // Bits of bindings waiting to be applied
    public long dirtyFlags = -1L;

    // View ids mapped to their index in the bindings array
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();

    static {
        viewIdIndexes.put(R.id.image, 1);
        viewIdIndexes.put(kr.co.raltalin.videoplayer.R.id.close, 2);
    }


    public ImageCloseBinding(DataBindingComponent _bindingComponent, View _root) {
        // The array is built inside the this(...) argument because a delegating constructor call
        // must come first in Java.
        this(_bindingComponent, _root, BindingInflater.mapBindings(_bindingComponent, _root, 3, null, viewIdIndexes));
    }

    private ImageCloseBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, (ImageView) bindings[2], (ImageView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        _root.setTag(kr.co.raltalin.videoplayer.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            // There are no bindings to apply, so a pass only clears the 0x1 that invalidateAll
            // set.
            this.dirtyFlags = 0;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        super.requestRebind();
    }

}
