/*
 * Binds a layout holding a LottieAnimationView inside a LinearLayout, with no bound values. The
 * constructor passes the two views straight to LottieBinding, and executeBindings only clears the
 * dirty flags.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;

import kr.co.raltalin.videoplayer.R;

public final class LottieAnimBinding extends LottieBinding  {

    /**
     * Maps the anim id to slot 1; this class's constructor takes the views directly rather than
     * reading slots.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.anim, 1);
    }

    /**
     * Does not call invalidateAll, and mDirtyFlags starts at 0 rather than all ones, so
     * hasPendingBindings is false until invalidateAll is called.
     */
    public LottieAnimBinding(Object bindingComponent, View root, LottieAnimationView anim, LinearLayout container) {
        super(bindingComponent, root, anim, container);
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this class uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // bit flags of the bindings still waiting to be executed
    public long mDirtyFlags;
}
