/*
 * Concrete binding for a sort menu. It maps 18 view slots from the root, passes fifteen of them to
 * SettingsMenuBinding and attaches click listeners to eight views. Each setter stores a listener,
 * ORs in its bit, and then calls notifyChange and requestRebind. executeBindings later takes and
 * clears dirtyFlags under the lock and reattaches listeners only for the bits it took.
 * invalidateAll runs last in the constructor, so the first pass takes every branch.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import kr.co.raltalin.videoplayer.ui.font.Suit500View;
import kr.co.raltalin.videoplayer.ui.font.Suit700View;
import kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter.HomeListClickListener;

/**
 * Binds seven click listeners to the sort menu rows. Each setter owns one dirty bit, and 0x200
 * means rebind everything, so executeBindings updates only the views whose bits are set.
 */
public final class SortMenuBinding extends SettingsMenuBinding {
    public static final SparseIntArray sViewsWithIds;
    /**
     * Holds one bit per setter plus 0x200 for a full rebind. It is guarded by synchronized (this)
     * everywhere except the constructor's initial assignment.
     */
    public long dirtyFlags;

    public SortMenuBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // sViewsWithIds places the id-only views at slots 9 to 17. The 18 requested slots make
        // indices 0 to 17 valid in the private constructor.
        this(bindingComponent, view, binding.BindingInflater.mapBindings(bindingComponent, view, 18, null, sViewsWithIds));
    }

    // Takes the views mapped from the layout so they can be handed to the superclass
    private SortMenuBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The casts must match the layout. Slots 1 to 4, 11, 13 and 15 must be Suit700View, 5 to 8
        // Suit500View, 9 LinearLayout, and 10, 12 and 14 FrameLayout. A mismatch throws
        // ClassCastException here.
        super(bindingComponent, view, (Suit700View) bindings[1], (Suit700View) bindings[2], (Suit700View) bindings[3], (Suit700View) bindings[4], (LinearLayout) bindings[9], (FrameLayout) bindings[12], (Suit700View) bindings[13], (Suit500View) bindings[6], (FrameLayout) bindings[10], (Suit700View) bindings[11], (Suit500View) bindings[5], (FrameLayout) bindings[14], (Suit700View) bindings[15], (Suit500View) bindings[7], (Suit500View) bindings[8]);
        // This -1 is replaced by invalidateAll at the end of the constructor, which leaves only the 0x200 bit
        // set.
        dirtyFlags = -1L;
        // The eight views that receive listeners and the root at slot 0 have their tags cleared
        // before the binding registers itself on the root view.
        playButton.setTag(null);
        menuOne.setTag(null);
        menuTwo.setTag(null);
        menuThree.setTag(null);
        labelTwo.setTag(null);
        labelOne.setTag(null);
        labelThree.setTag(null);
        labelFour.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        // Registering under R.id.dataBinding lets code that holds the root view get this binding
        // back.
        view.setTag(kr.co.raltalin.videoplayer.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings()
    {
        long flags;
        synchronized (this)
        {
            flags = dirtyFlags;
            // Copying and zeroing under one lock means a setter that runs after this point sets a
            // fresh bit and gets its own pass instead of being lost.
            dirtyFlags = 0L;
        }
        // Each row lists field, setter, bit and view. mFourClickListener: setTwoClickListener,
        // 0x1, playButton. mThreeClickListener: setFourClickListener, 0x2, labelTwo.
        // mTwoClickListener: setSixClickListener, 0x8, labelThree. mSevenClickListener:
        // setAdapter, 0x20, menuThree. mFiveClickListener: setFiveClickListener, 0x40, menuOne.
        // mSixClickListener: setThreeClickListener, 0x80, menuTwo. mOneClickListener:
        // setOneClickListener, 0x100, labelOne.
        View.OnClickListener onclicklistener = mFourClickListener;
        View.OnClickListener onclicklistener1 = mThreeClickListener;
        View.OnClickListener onclicklistener2 = mTwoClickListener;
        View.OnClickListener onclicklistener3 = mSevenClickListener;
        View.OnClickListener onclicklistener4 = mFiveClickListener;
        View.OnClickListener onclicklistener5 = mSixClickListener;
        // The fields are read after the lock is released. A setter racing with this pass may have
        // its value read now and its bit still set, which only costs one extra pass.
        View.OnClickListener onclicklistener6 = mOneClickListener;
        // Each mask is one setter's bit plus 0x200. After only setTwoClickListener, flags is 0x1 and
        // only playButton is updated. After invalidateAll, flags is 0x200 and all eight views are updated.
        boolean flag5 = (0x202L & flags) != 0L;
        boolean flag4 = (0x204L & flags) != 0L;
        boolean flag3 = (0x208L & flags) != 0L;
        boolean flag2 = (0x220L & flags) != 0L;
        boolean flag1 = (0x240L & flags) != 0L;
        boolean flag = (0x280L & flags) != 0L;
        boolean flag6 = (0x300L & flags) != 0L;
        if((0x201L & flags) != 0L)
            playButton.setOnClickListener(onclicklistener);
        if(flag1)
            menuOne.setOnClickListener(onclicklistener4);
        if(flag)
            menuTwo.setOnClickListener(onclicklistener5);
        if(flag2)
            menuThree.setOnClickListener(onclicklistener3);
        if(flag5)
            labelTwo.setOnClickListener(onclicklistener1);
        if(flag6)
            labelOne.setOnClickListener(onclicklistener6);
        if(flag3)
            labelThree.setOnClickListener(onclicklistener2);
        if(flag4)
            labelFour.setOnClickListener(null);
    }

    @Override
    public final boolean hasPendingBindings()
    {
        // Returns true while any change is still waiting for executeBindings.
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
            // 512 is 0x200, the bit that every mask in executeBindings includes. Assigning instead
            // of ORing drops any setter bits, and nothing is lost because 0x200 alone selects
            // every branch.
            dirtyFlags = 512L;
        }
        // Called after the lock is released.
        requestRebind();
    }

    @Override
    public final void setAdapter(HomeListClickListener homelistclicklistener)
    {
        // The field is stored before the bit is set. In the other order, executeBindings could clear the bit
        // and read the old listener, and the new one would never be applied.
        mSevenClickListener = homelistclicklistener;
        synchronized (this)
        {
            dirtyFlags |= 0x20L;
        }
        notifyChange();
        // Scheduled after notifyChange, outside the lock, as in every setter here.
        requestRebind();
    }

    @Override
    public final void setFiveClickListener(View.OnClickListener onclicklistener)
    {
        mFiveClickListener = onclicklistener;
        synchronized (this)
        {
            dirtyFlags |= 0x40L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setFourClickListener(View.OnClickListener onclicklistener)
    {
        // Per the mapping in executeBindings, this listener ends up on labelTwo.
        mThreeClickListener = onclicklistener;
        synchronized (this)
        {
            dirtyFlags |= 2L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setOneClickListener(View.OnClickListener onclicklistener)
    {
        mOneClickListener = onclicklistener;
        synchronized (this)
        {
            dirtyFlags |= 0x100L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setSixClickListener(View.OnClickListener onclicklistener)
    {
        // Per the mapping in executeBindings, this listener ends up on labelThree.
        mTwoClickListener = onclicklistener;
        synchronized (this)
        {
            dirtyFlags |= 8L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setThreeClickListener(View.OnClickListener onclicklistener)
    {
        // Per the mapping in executeBindings, this listener ends up on menuTwo.
        mSixClickListener = onclicklistener;
        synchronized (this)
        {
            dirtyFlags |= 0x80L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setTwoClickListener(View.OnClickListener onclicklistener)
    {
        // Per the mapping in executeBindings, this listener ends up on playButton.
        mFourClickListener = onclicklistener;
        synchronized (this)
        {
            dirtyFlags |= 1L;
        }
        notifyChange();
        requestRebind();
    }

    static 
    {
        SparseIntArray sparseintarray = new SparseIntArray();
        sViewsWithIds = sparseintarray;
        // Slot 9 is header_sort, cast as LinearLayout. Each of new, alphabetical and old then
        // takes a FrameLayout slot followed by its selected Suit700View slot (10 and 11, 12 and
        // 13, 14 and 15), and popular takes 16 and 17.
        sparseintarray.put(kr.co.raltalin.videoplayer.R.id.header_sort, 9);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.header_sort_new, 10);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.header_sort_new_selected, 11);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.header_sort_alphabetical, 12);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.header_sort_alphabetical_selected, 13);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.header_sort_old, 14);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.header_sort_old_selected, 15);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.header_sort_popular, 16);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.header_sort_popular_selected, 17);
    }
}
