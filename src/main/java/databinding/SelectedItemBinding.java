/*
 * Binds a RelativeLayout that holds a View, a Suit800View and a Suit700View. mapBindings fills a
 * four-slot array through viewIdMap: android.R.id.text1 goes to slot 1, R.id.selected to 2 and
 * R.id.indicator to 3, with the outer layout in slot 0. The private constructor passes slots 3, 2
 * and 1 to TabViewBinding in that reversed order. invalidateAll sets dirtyFlags to 1 and
 * executeBindings zeroes it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.ui.font.Suit700View;
import kr.co.raltalin.videoplayer.ui.font.Suit800View;

public final class SelectedItemBinding
extends TabViewBinding
{
    public static final SparseIntArray viewIdMap;

    public long dirtyFlags = -1L;

    static
    {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(android.R.id.text1, 1);
        viewIdMap.put(R.id.selected, 2);
        viewIdMap.put(R.id.indicator, 3);
    }

    public SelectedItemBinding(androidx.databinding.DataBindingComponent $component, View $root)
    {
        this($component, $root, binding.BindingInflater.mapBindings($component, $root, 4, null, viewIdMap));
    }

    private SelectedItemBinding(androidx.databinding.DataBindingComponent $component, View $root, Object[] object)
    {
        // The casts must agree with viewIdMap: slot 2 is read as Suit800View and slot 1 as
        // Suit700View. Mapping a different view type to those ids fails here with a
        // ClassCastException.
        super($component, $root, (View) object[3], (Suit800View) object[2], (Suit700View) object[1]);

        ((RelativeLayout) object[0]).setTag(null);

        $root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings()
    {
        synchronized (this)
        {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings()
    {
        synchronized(this)
        {
            if (dirtyFlags != 0) return true;
            else return false;
        }
    }

    @Override
    public final void invalidateAll()
    {
        // Only bit 1 is tracked, and executeBindings clears it without touching any view.
        synchronized (this) { dirtyFlags = 1; }

        requestRebind();
    }
}
