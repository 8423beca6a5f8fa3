/*
 * Concrete motion-card binding that takes its frame, image and MotionLayout views directly and
 * tracks pending work with one dirty-flag word. invalidateAll sets the word to 0x1 and calls
 * requestRebind, hasPendingBindings tests it for nonzero, and executeBindings clears it without
 * touching any view.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.motion.widget.MotionLayout;

import kr.co.raltalin.videoplayer.R;

public final class MotionCardBinding extends AbstractMotionCardBinding {

    /**
     * Maps seven view ids to slots 1 to 7, mixing ids from the app R class and
     * com.bumptech.glide.R.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.image1, 1);
        sViewsWithIds.put(com.bumptech.glide.R.id.title, 2);
        sViewsWithIds.put(R.id.title2, 3);
        sViewsWithIds.put(R.id.image2, 4);
        sViewsWithIds.put(R.id.image3, 5);
        sViewsWithIds.put(com.bumptech.glide.R.id.content, 6);
        sViewsWithIds.put(R.id.progress, 7);
    }

    public long mDirtyFlags;

    /**
     * Unlike its siblings it takes finished views directly instead of slicing a bindings array.
     * mDirtyFlags starts at 0, not -1, so hasPendingBindings is false until invalidateAll runs.
     */
    public MotionCardBinding(Object bindingComponent, View view
            , FrameLayout frameLayout
            , ImageView imageView
            , MotionLayout motionLayout
    ) {
        super(bindingComponent, view, frameLayout, imageView, motionLayout);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Any nonzero value works here, and 0x1 is the only bit this binding ever sets.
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
}
