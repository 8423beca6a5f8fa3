/*
 * Concrete binding for a layout holding one LottieAnimationView. The public constructor maps the
 * view tree into a two-slot array, and the private one passes slot 1 to LottieBaseBinding as the
 * animation view. Its single dirty-flag word follows the same cycle as its siblings: invalidateAll
 * sets it, hasPendingBindings tests it, and executeBindings clears it and binds nothing else.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import kr.co.raltalin.videoplayer.R;

import androidx.databinding.DataBindingComponent;
import binding.BindingInflater;

public final class LottieLayoutBinding extends LottieBaseBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.anim, 1);
    }

    public long mDirtyFlags = -1;

    public LottieLayoutBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, BindingInflater.mapBindings(bindingComponent, view, 2, null, sViewsWithIds));
    }

    private LottieLayoutBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (LottieAnimationView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);

        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Any nonzero value makes hasPendingBindings report pending work until executeBindings clears it.
        synchronized(this) {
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
