/*
 * Concrete binding for a layout whose root slot is a FrameLayout and which binds no variables. The
 * public constructor maps one view slot from the root and hands the array to the private
 * constructor. That constructor clears the FrameLayout's tag, registers itself on the view under
 * R.id.dataBinding and calls invalidateAll. After that, hasPendingBindings reports true until
 * executeBindings resets dirtyFlags to 0.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import kr.co.raltalin.videoplayer.R;

public final class FrameBinding3 extends BindingBase2 {
    /**
     * invalidateAll overwrites this -1 with 1 before the constructor returns.
     */
    public long dirtyFlags = -1L;

    public FrameBinding3(androidx.databinding.DataBindingComponent bindingcomponent, View view)
        {
            // Requests one slot, so aobj[0] is the only entry the private constructor reads.
            this(bindingcomponent, view, binding.BindingInflater.mapBindings(bindingcomponent, view, 1, null, null));
        }

    // Takes the views mapped from the layout once the superclass is constructed
    private FrameBinding3(androidx.databinding.DataBindingComponent bindingcomponent, View view, Object aobj[])
        {
            super(0, view, bindingcomponent);
            ((FrameLayout)aobj[0]).setTag(null);
            // Storing this binding as a tag lets code that holds only the view get back to the
            // binding.
            view.setTag(R.id.dataBinding, this);
            invalidateAll();
        }

    @Override
    public final void executeBindings()
    {
        synchronized (this)
        {
            // Nothing is bound, so the pass does nothing except reset the flag.
            dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if(dirtyFlags != 0L)
                return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll()
    {
        synchronized (this)
        {
            dirtyFlags = 1L;
        }
        // Called after the lock is released, so the lock is not held while the rebind is
        // scheduled.
        requestRebind();
    }
}
