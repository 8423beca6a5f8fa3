package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.R;

import kr.co.raltalin.videoplayer.ticket.CircleIndicator;
import kr.co.raltalin.videoplayer.ui.font.Suit500View;
import kr.co.raltalin.videoplayer.ui.font.Suit800View;

public final class IndicatorBinding extends AbstractPagerBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;
    /**
     * Slot 3, kept in this class. executeBindings gives it the value stored by setNextClickListener as its click
     * listener.
     */
    public final Suit500View textView1;

    static {
        // Slots 4 to 7 map view ids. Slots 1 to 3 are bound views outside this map, and slot 0 is
        // the outer layout.
        sViewsWithIds.put(R.id.content, 4);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.last, 5);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.bottom, 6);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.indicator, 7);
    }

    public IndicatorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight slots, one past the highest mapped index, 7.
        this(bindingComponent, root, binding.BindingInflater.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private IndicatorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
        ,(ConstraintLayout) bindings[6]
        ,(Suit500View) bindings[2]
        ,(ViewPager2) bindings[4]
        ,(CircleIndicator) bindings[7]
        ,(ConstraintLayout) bindings[5]
        ,(Suit800View) bindings[1]
        );
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Assigned after super because a final field cannot be set earlier. executeBindings calls it without a
        // null check.
        this.textView1 = (Suit500View) bindings[3];
        this.textView1.setTag(null);
        root.setTag(kr.co.raltalin.videoplayer.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 3 is the full rebind request, and all three masks in executeBindings include 0x8.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setNextClickListener(android.view.View.OnClickListener nextClickListener) {
        this.mNextClickListener = nextClickListener;
        synchronized(this) {
            // Setter bits are: next click listener 0x4, indicator listener 0x1, click listener 0x2.
            mDirtyFlags |= 0x4L;
        }
        notifyChange();
        requestRebind();
    }
    @Override
    public final void setIndicatorListener(android.view.View.OnClickListener iListener) {
        this.mIListener = iListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
    }
    @Override
    public final void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener iListener = mIListener;
        View.OnClickListener clickListener = mClickListener;
        View.OnClickListener nextClickListener = mNextClickListener;
        // bit 3 (0x8) is the full rebind request; lower bits mark single changed listeners
        if ((dirtyFlags & 0xaL) != 0) {
            this.titleView.setOnClickListener(clickListener);
        }
        // 0x9 = 0x8 | 0x1, so subtitleView gets the indicator listener.
        if ((dirtyFlags & 0x9L) != 0) {
            this.subtitleView.setOnClickListener(iListener);
        }
        // 0xc = 0x8 | 0x4, so textView1 gets the value from setNextClickListener.
        if ((dirtyFlags & 0xcL) != 0) {
            this.textView1.setOnClickListener(nextClickListener);
        }
    }
}
