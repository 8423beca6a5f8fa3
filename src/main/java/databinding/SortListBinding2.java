/*
 * Binds a layout rooted in a CoordinatorLayout with a ConstraintLayout, a count view, four sort
 * labels and a RecyclerView, and wires one click listener onto an ImageView. mapBindings fills a
 * nine-slot array, with slot 0 as the outer layout. The constructor gives slot 1 as the ImageView
 * and slot 8 as the RecyclerView to ImageBinding. setSortClickListener sets bit 16 and
 * invalidateAll sets bit 32; executeBindings snapshots and clears them, then reattaches the
 * listener if either was set.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.ui.font.Suit500View;
import kr.co.raltalin.videoplayer.ui.font.Suit700View;

public final class SortListBinding2
extends ImageBinding
{
    public static final SparseIntArray viewIdMap;

    public long dirtyFlags = -1L;

    static
    {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.top, 2);
        viewIdMap.put(R.id.count, 3);
        viewIdMap.put(R.id.sort_popular_unselected, 4);
        viewIdMap.put(R.id.sort_popular_selected, 5);
        viewIdMap.put(R.id.sort_new_unselected, 6);
        viewIdMap.put(R.id.sort_new_selected, 7);
        viewIdMap.put(R.id.list, 8);
    }

    public SortListBinding2(androidx.databinding.DataBindingComponent $component, View $root)
    {
        this($component, $root, binding.BindingInflater.mapBindings($component, $root, 9, null, viewIdMap));
    }

    private SortListBinding2(androidx.databinding.DataBindingComponent $component, View $root, Object[] object)
    {
        super($component, $root, (ImageView) object[1], (RecyclerView) object[8]);

        Suit700View count = (Suit700View) object[3];
        RecyclerView list = (RecyclerView) object[8];
        Suit700View sortNewSelected = (Suit700View) object[7];
        Suit500View sortNewUnselected = (Suit500View) object[6];
        Suit700View sortPopularSelected = (Suit700View) object[5];
        Suit500View sortPopularUnselected = (Suit500View) object[4];
        ConstraintLayout top = (ConstraintLayout) object[2];
        ((CoordinatorLayout) object[0]).setTag(null);
        imageView.setTag(null);

        $root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings()
    {
        long dirtyFlagsLocal;

        synchronized (this)
        {
            // Copying and zeroing under the lock means a setSortClickListener racing with this
            // pass sets bit 16 again afterwards, so its listener is applied on the next pass
            // rather than lost.
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }

        // 48 is 16 + 32. setSortClickListener sets 16 and invalidateAll sets 32.
        if((dirtyFlagsLocal & 48) != 0) {
            // The field is read outside the lock, so this attaches whatever listener is current,
            // including null, which removes the click listener from the view.
            imageView.setOnClickListener(mSortClickListener);
        }
    }

    @Override
    public final void setSortClickListener(View.OnClickListener sortClickListener)
    {
        // The field is written before bit 16 is set under the lock. Any executeBindings that later
        // takes the lock and sees the bit therefore also sees this listener or a newer one.
        mSortClickListener = sortClickListener;
        synchronized (this) { dirtyFlags |= 16; }

        notifyChange();
        requestRebind();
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
        // 32 falls inside the 48 mask that executeBindings checks.
        synchronized (this) { dirtyFlags = 32; }

        requestRebind();
    }
}
