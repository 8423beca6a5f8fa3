/*
 * Binds a ConstraintLayout that holds a CardView, a ViewPager2 and a LinearLayout. mapBindings
 * fills a four-slot array through viewIdMap, with slot 0 as the outer layout. The private
 * constructor passes slot 3, the LinearLayout under R.id.indicator_container, and slot 2, the
 * ViewPager2 under R.id.viewpager, to PagerBinding. dirtyFlags is guarded by synchronizing on
 * this; executeBindings zeroes it and hasPendingBindings reports whether it is nonzero.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import kr.co.raltalin.videoplayer.R;

public final class ViewPagerBinding
extends PagerBinding
{
    public static final SparseIntArray viewIdMap;

    public long dirtyFlags = -1L;

    static
    {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.frame_cardview, 1);
        viewIdMap.put(R.id.viewpager, 2);
        viewIdMap.put(R.id.indicator_container, 3);
    }

    public ViewPagerBinding(androidx.databinding.DataBindingComponent $component, View $root)
    {
        // The count 4 matches slots 0 through 3, which the private constructor reads.
        this($component, $root, binding.BindingInflater.mapBindings($component, $root, 4, null, viewIdMap));
    }

    private ViewPagerBinding(androidx.databinding.DataBindingComponent $component, View $root, Object[] object)
    {
        super($component, $root, (LinearLayout) object[3], (ViewPager2) object[2]);

        CardView frameCardView = (CardView) object[1];
        ((ConstraintLayout) object[0]).setTag(null);

        // The binding is attached to the root under R.id.dataBinding before invalidateAll marks it
        // dirty and requests the first rebind.
        $root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings()
    {
        synchronized (this) { dirtyFlags = 0; }
    }

    @Override
    public final boolean hasPendingBindings()
    {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
            else return false;
        }
    }

    @Override
    public final void invalidateAll()
    {
        // 2 is the only bit set here, and executeBindings clears it without changing any view.
        synchronized (this) { dirtyFlags = 2; }

        requestRebind();
    }
}
