/*
 * Binds a layout of a ConstraintLayout around one Suit500View. mapBindings fills a two-slot array:
 * slot 0 is the outer layout, and slot 1 is the view that viewIdMap keys under R.id.more. The
 * private constructor hands slot 1 to ContentBinding along with a fixed 0. dirtyFlags is only
 * touched while synchronized on this; invalidateAll sets it to 2 and executeBindings zeroes it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.ui.font.Suit500View;

public final class MoreBinding
extends ContentBinding
{
    public static final SparseIntArray viewIdMap;

    public long dirtyFlags = -1L;

    static
    {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.more, 1);
    }

    public MoreBinding(androidx.databinding.DataBindingComponent $component, View $root)
    {
        this($component, $root, binding.BindingInflater.mapBindings($component, $root, 2, null, viewIdMap));
    }

    private MoreBinding(androidx.databinding.DataBindingComponent $component, View $root, Object[] object)
    {
        super(0, $root, $component, (Suit500View) object[1]);

        ((ConstraintLayout) object[0]).setTag(null);

        // Stores this binding on the root view under R.id.dataBinding before invalidateAll marks
        // it dirty and requests a rebind.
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
        synchronized (this)
        {
            if (dirtyFlags != 0) return true;
            else return false;
        }
    }

    @Override
    public final void invalidateAll()
    {
        // 2 is the only bit set here. executeBindings just clears it, so view state is left unchanged.
        synchronized (this) { dirtyFlags = 2; }

        requestRebind();
    }
}
