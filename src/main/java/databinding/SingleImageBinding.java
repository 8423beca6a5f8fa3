package databinding;

import android.view.View;
import android.widget.ImageView;

/**
 * Bit 1 tracks the click listener and bit 2 means full rebind.
 */
public final class SingleImageBinding extends ImageButtonBinding {
    public long dirtyFlags;

    public SingleImageBinding(Object bindingComponent, View view, ImageView imageview)
    {
        super(bindingComponent, view, imageview);
    }

    @Override
    public final void executeBindings()
    {
        android.view.View.OnClickListener onclicklistener;
        long flags;
        synchronized (this)
        {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        onclicklistener = mClickListener;
        // Mask 3 covers both bits, so either a new listener (1) or invalidateAll (2) updates the button.
        if((flags & 3L) != 0L)
            button.setOnClickListener(onclicklistener);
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
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void setClickListener(android.view.View.OnClickListener onclicklistener)
    {
        // The listener is stored before the bit is set, so executeBindings never clears the bit and then reads
        // the old listener.
        mClickListener = onclicklistener;
        synchronized (this)
        {
            dirtyFlags = dirtyFlags | 1L;
        }
        notifyChange();
        requestRebind();
    }
}
