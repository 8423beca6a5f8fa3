/*
 * Binds a layout whose only bound view is a ConstraintLayout, passed straight to
 * ConstraintBinding. The constructor takes that view ready-made, so no mapBindings call or tag
 * setup happens here. invalidateAll sets dirtyFlags to 1 and requests a rebind, and
 * executeBindings only zeroes the flags without changing any view.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.R;

public final class TimeBinding
extends ConstraintBinding
{
    public static final SparseIntArray viewIdMap;

    /**
     * Starts at 0, and the constructor does not call invalidateAll. hasPendingBindings therefore reports nothing pending
     * until invalidateAll is called.
     */
    public long dirtyFlags;

    static
    {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.time, 1);
    }

    public TimeBinding(Object $tag, View $root, ConstraintLayout time2)
    {
        super($tag, $root, time2);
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
        synchronized (this) { dirtyFlags = 1; }

        requestRebind();
    }
}
