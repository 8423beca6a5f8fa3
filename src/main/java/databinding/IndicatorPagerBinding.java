/*
 * Concrete binding for the pager screen. The public constructor maps the view tree into a
 * three-slot array, and the private one takes the ViewPager2 from slot 1 and the CircleIndicator
 * from slot 2. One dirty-flag word tracks pending work: invalidateAll sets it, hasPendingBindings
 * tests it for nonzero, and executeBindings resets it to 0.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.R;

import kr.co.raltalin.videoplayer.ticket.CircleIndicator;

import androidx.databinding.DataBindingComponent;
import binding.BindingInflater;

public final class IndicatorPagerBinding extends AbstractIndicatorPagerBinding {

    /**
     * Slot 1 is keyed by the content id from the imported com.bumptech.glide.R, and slot 2 by the
     * indicator id from the app's own R class.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.indicator, 2);
    }

    public long mDirtyFlags = -1;

    public IndicatorPagerBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, BindingInflater.mapBindings(bindingComponent, view, 3, null, sViewsWithIds));
    }

    private IndicatorPagerBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(view, (ViewPager2) bindings[1]
                , bindingComponent
                , (CircleIndicator) bindings[2]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);

        // Stores this binding on the root under the dataBinding id, written with the fully
        // qualified app R because a different R is imported.
        view.setTag(kr.co.raltalin.videoplayer.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings clears it.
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
