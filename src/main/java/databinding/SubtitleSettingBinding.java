/*
 * Concrete binding for a subtitle settings panel that attaches six ActionClickListener values as
 * click listeners to six ConstraintLayouts held by SubtitleLiveSyncBinding. Each setter stores its
 * listener, ORs one bit into dirtyFlags and schedules a rebind. executeBindings takes and clears
 * the flags under the lock and updates only the layouts whose bits it took. invalidateAll sets
 * 0x40, which every mask includes, so the next pass updates all six.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.raltalin.videoplayer.R;
import app.player2.ActionClickListener;

public final class SubtitleSettingBinding extends SubtitleLiveSyncBinding {
    /**
     * Starts at 0 because the constructor does not call invalidateAll. No layout gets a listener
     * until a setter or invalidateAll requests a pass.
     */
    public long dirtyFlags;
    /**
     * Eight ids map to slots 7 to 14.
     */
    public static final SparseIntArray sViewsWithIds;

    public SubtitleSettingBinding(Object bindingComponent,  View view, ConstraintLayout constraintlayout,
                                 ConstraintLayout constraintlayout1,
                                 ConstraintLayout constraintlayout2,
                                 ConstraintLayout constraintlayout3,
                                 ConstraintLayout constraintlayout4,
                                 ConstraintLayout constraintlayout5,
                                 ConstraintLayout constraintlayout6,
                                 TextView textview,
                                 TextView textview1,
                                 TextView textview2,
                                 TextView textview3,
                                 TextView textview4,
                                 TextView textview5,
                                 TextView textview6,
                                 TextView textview7)
        {
            // Seven layouts and eight text views go to the superclass in the order received. Views
            // of the same type can be swapped without any error, so callers must keep this order.
            super(bindingComponent, view, constraintlayout, constraintlayout1, constraintlayout2, constraintlayout3, constraintlayout4, constraintlayout5, constraintlayout6, textview, textview1, textview2, textview3, textview4, textview5, textview6, textview7);
        }

    @Override
    public final void executeBindings()
    {
        android.view.View.OnClickListener onclicklistener;
        android.view.View.OnClickListener onclicklistener1;
        android.view.View.OnClickListener onclicklistener2;
        android.view.View.OnClickListener onclicklistener3;
        android.view.View.OnClickListener onclicklistener4;
        android.view.View.OnClickListener onclicklistener5;
        long flags;
        boolean flag2;
        boolean flag3;
        boolean flag4;
        boolean flag5;
        boolean flag6;
        // Taking and zeroing the flags in one locked step means a setter that runs afterwards
        // leaves its bit for the next pass.
        synchronized (this)
        {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // The six fields are read after the lock is released. A setter racing with this pass may
        // have its value read now and its bit still set, which only costs one extra pass.
        onclicklistener = mOneClickListener;
        onclicklistener1 = mTwoClickListener;
        onclicklistener2 = mThreeClickListener;
        onclicklistener3 = mFourClickListener;
        onclicklistener4 = mFiveClickListener;
        onclicklistener5 = mSixClickListener;
        // The five flags start false so that only matching masks turn them on. layoutTwo's mask is
        // tested inline instead.
        flag3 = false;
        flag2 = false;
        flag6 = false;
        flag5 = false;
        flag4 = false;
        // Each mask is one setter's bit plus 0x40. After setPlayerModel alone, flags is 0x4 and
        // only layoutTwo is updated. After invalidateAll, flags is 0x40 and all six layouts are updated.
        if((0x41L & flags) != 0L)
            flag3 = true;
        if((0x42L & flags) != 0L)
            flag2 = true;
        if((0x48L & flags) != 0L)
            flag6 = true;
        if((0x50L & flags) != 0L)
            flag5 = true;
        if((0x60L & flags) != 0L)
            flag4 = true;
        // Bits pair with views as follows: 0x4 layoutTwo, 0x20 layoutThree, 0x8 layoutFour, 0x2
        // layoutFive, 0x10 layoutSex, 0x1 layoutSeven.
        if((0x44L & flags) != 0L)
            layoutTwo.setOnClickListener(onclicklistener3);
        if(flag4)
            layoutThree.setOnClickListener(onclicklistener4);
        if(flag6)
            layoutFour.setOnClickListener(onclicklistener5);
        if(flag2)
            layoutFive.setOnClickListener(onclicklistener1);
        if(flag5)
            layoutSex.setOnClickListener(onclicklistener2);
        if(flag3)
            layoutSeven.setOnClickListener(onclicklistener);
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
            // 64 is 0x40. Assigning instead of ORing drops setter bits, but 0x40 alone selects all
            // six branches.
            dirtyFlags = 64L;
        }
        // Scheduled after the lock is released.
        requestRebind();
    }

    /**
     * Setters map to bits as follows: setMenuModel stores mOneClickListener under 0x1, then setHeaderModel
     * 0x2, setPlayerModel 0x4, setItemModel 0x8, setFooterModel 0x10, setStatusModel 0x20.
     */
    @Override
    public final void setStatusModel(ActionClickListener actionclicklistener)
    {
        // Each pair lists a field and its layout as read in executeBindings: mOneClickListener to
        // layoutSeven, mTwoClickListener to layoutFive, mFourClickListener to layoutTwo,
        // mSixClickListener to layoutFour, mThreeClickListener to layoutSex, mFiveClickListener to
        // layoutThree.
        mFiveClickListener = actionclicklistener;
        synchronized (this)
        {
            dirtyFlags = dirtyFlags | 0x20L;
        }
        // notifyChange and requestRebind run after the lock is released, as in every setter here.
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setPlayerModel(ActionClickListener actionclicklistener)
    {
        mFourClickListener = actionclicklistener;
        synchronized (this)
        {
            dirtyFlags = dirtyFlags | 4L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setMenuModel(ActionClickListener actionclicklistener)
    {
        mOneClickListener = actionclicklistener;
        synchronized (this)
        {
            dirtyFlags = 1L | dirtyFlags;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setItemModel(ActionClickListener actionclicklistener)
    {
        mSixClickListener = actionclicklistener;
        synchronized (this)
        {
            dirtyFlags = 8L | dirtyFlags;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setFooterModel(ActionClickListener actionclicklistener)
    {
        mThreeClickListener = actionclicklistener;
        synchronized (this)
        {
            dirtyFlags = 0x10L | dirtyFlags;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setHeaderModel(ActionClickListener actionclicklistener)
    {
        mTwoClickListener = actionclicklistener;
        synchronized (this)
        {
            dirtyFlags = 2L | dirtyFlags;
        }
        notifyChange();
        requestRebind();
    }

    static 
    {
        SparseIntArray sparseintarray = new SparseIntArray();
        sViewsWithIds = sparseintarray;
        // The VOD subtitle options OFF, 50, 80, 100, 120 and 150 take slots 7 to 12, and the
        // information title and detail take 13 and 14.
        sparseintarray.put(R.id.VIDEO_PLAYER_TV_SUBTITLE_VOD_OFF, 7);
        sViewsWithIds.put(R.id.VIDEO_PLAYER_TV_SUBTITLE_VOD_50, 8);
        sViewsWithIds.put(R.id.VIDEO_PLAYER_TV_SUBTITLE_VOD_80, 9);
        sViewsWithIds.put(R.id.VIDEO_PLAYER_TV_SUBTITLE_VOD_100, 10);
        sViewsWithIds.put(R.id.VIDEO_PLAYER_TV_SUBTITLE_VOD_120, 11);
        sViewsWithIds.put(R.id.VIDEO_PLAYER_TV_SUBTITLE_VOD_150, 12);
        sViewsWithIds.put(R.id.VIDEO_PLAYER_TV_SUBTITLE_INFORMATION_TITLE, 13);
        sViewsWithIds.put(R.id.VIDEO_PLAYER_TV_SUBTITLE_INFORMATION_DETAIL, 14);
    }
}
