/*
 * Binds a layout whose outer view is a ConstraintLayout holding one RecyclerView. The public
 * constructor has mapBindings collect the views into an array: slot 0 is the outer layout, and
 * slot 1 is the view that viewIdMap keys under R.id.container. The private constructor passes slot
 * 1 up to RecyclerBinding. dirtyFlags is only read and written while synchronized on this;
 * invalidateAll sets it and executeBindings zeroes it without updating any view.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.raltalin.videoplayer.R;

public final class ContainerBinding
extends RecyclerBinding
{
    public static final SparseIntArray viewIdMap;

    public long dirtyFlags = -1L;

    static
    {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.container, 1);
    }

    public ContainerBinding(androidx.databinding.DataBindingComponent $component, View $root)
    {
        // The count 2 matches the two slots, 0 and 1, that the private constructor reads.
        this($component, $root, binding.BindingInflater.mapBindings($component, $root, 2, null, viewIdMap));
    }

    private ContainerBinding(androidx.databinding.DataBindingComponent $component, View $root, Object[] object)
    {
        super($component, $root, (RecyclerView) object[1]);

        ((ConstraintLayout) object[0]).setTag(null);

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
        // 2 is the only bit this class sets. executeBindings clears it without touching any view.
        synchronized (this) { dirtyFlags = 2; }

        requestRebind();
    }
}
