package databinding;

import android.view.View;
import android.widget.FrameLayout;

import kr.co.raltalin.videoplayer.R;

/**
 * Binding for a root FrameLayout with no other bound views; its dirty state is a single bit.
 */
public final class FrameBinding2
extends SimpleBinding
{
    /**
     * Starts with all bits set; the constructor's invalidateAll call narrows it to 1.
     */
    public long dirtyFlags = -1L;

    public FrameBinding2(androidx.databinding.DataBindingComponent $component, View $root)
    {
        // A count of 1 and a null map mean only the root view, object[0], is read.
        this($component, $root, binding.BindingInflater.mapBindings($component, $root, 1, null, null));
    }

    private FrameBinding2(androidx.databinding.DataBindingComponent $component, View $root, Object[] object)
    {
        super(0, $root, $component);

        ((FrameLayout) object[0]).setTag(null);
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
        synchronized (this)
        {
            if (dirtyFlags != 0) return true;
            else return false;
        }
    }

    @Override
    public final void invalidateAll()
    {
        synchronized (this)
        {
            // Sets the one tracked bit, so hasPendingBindings reports pending work until executeBindings clears it.
            dirtyFlags = 1;
        }

        requestRebind();
    }
}
