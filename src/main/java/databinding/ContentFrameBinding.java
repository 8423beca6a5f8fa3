/*
 * Binding for a content frame that routes one click listener to its image view. setClickListener
 * stores the listener, raises bit 0x1 and requests a rebind. executeBindings clears the flags
 * under the lock and reapplies the listener when bit 0x1 or the invalidateAll bit 0x2 is set.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.R;

public final class ContentFrameBinding extends ImageButtonBinding2 {

    @Override
    public final void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            dirtyFlags = dirtyFlags | 0x1L;
        }
        notifyChange();
        super.requestRebind();
    }

    // Bits of bindings waiting to be applied
    public long dirtyFlags;

    // View ids mapped to their index in the bindings array
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();

    static {
        // Maps the content id to slot 1. The constructor takes its views directly and does not
        // read this map.
        viewIdIndexes.put(R.id.content, 1);
    }


    public ContentFrameBinding(View _root, ImageView content, ConstraintLayout container,
            Object _bindingComponent) {
        super(_root, content, container, _bindingComponent);
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListenerObj = this.mClickListener;

        // Mask 0x3 covers both the setter bit 0x1 and the invalidateAll bit 0x2, so either one
        // reassigns the listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ewImageView.setOnClickListener(clickListenerObj);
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
                // The constructor does not call this, so flags stay 0 until a setter or a caller
                // raises them.
                dirtyFlags = 0x2L;
        }
        super.requestRebind();
    }

}
