package databinding;

import android.view.View;
import android.widget.FrameLayout;

import kr.co.raltalin.videoplayer.R;

/**
 * No variables are bound over the single root FrameLayout; bit 1 only marks that a pass is
 * pending.
 */
public final class FrameBinding3 extends BindingBase2 {
    /**
     * X0 overwrites this -1 with 1 before the constructor returns.
     */
    public long dirtyFlags = -1L;

    public FrameBinding3(l2.b_2 bindingcomponent, View view)
        {
            // No view-id map is passed, and only slot 0, the root, is read from the array.
            this(bindingcomponent, view, l2.d_2.Z0(bindingcomponent, view, 1, null, null));
        }

    // Takes the views mapped from the layout once the superclass is constructed
    private FrameBinding3(l2.b_2 bindingcomponent, View view, Object aobj[])
        {
            super(0, view, bindingcomponent);
            ((FrameLayout)aobj[0]).setTag(null);
            view.setTag(R.id.dataBinding, this);
            X0();
        }

    @Override
    public final void S0()
    {
        synchronized (this)
        {
            dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean V0()
    {
        synchronized (this)
        {
            if(dirtyFlags != 0L)
                return true;
        }
        return false;
    }

    @Override
    public final void X0()
    {
        synchronized (this)
        {
            dirtyFlags = 1L;
        }
        a1();
    }
}
