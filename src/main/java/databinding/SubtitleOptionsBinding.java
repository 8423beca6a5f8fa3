/*
 * Binds a grid of subtitle option layouts, named layout2 through layout8 in ConstraintGridBinding,
 * and clears their click listeners. Each of the seven layouts has its own dirty bit from 0x1 to
 * 0x40, and 0x80 marks a full rebind. executeBindings copies and clears the flags under the lock,
 * then sets a null listener on each layout whose bit or the full-rebind bit is present. Within
 * this class only invalidateAll sets a bit, so a pass either clears all seven listeners or none.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.raltalin.videoplayer.R;

public final class SubtitleOptionsBinding extends ConstraintGridBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Eight id-mapped slots, 8 to 15. The constructor takes its views directly and reads none
        // of these slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.VIDEO_PLAYER_TV_SUBTITLE_LIVE_OFF, 8);
        sViewsWithIds.put(R.id.VIDEO_PLAYER_TV_SUBTITLE_LIVE_KO, 9);
        sViewsWithIds.put(R.id.VIDEO_PLAYER_TV_SUBTITLE_LIVE_EN, 10);
        sViewsWithIds.put(R.id.VIDEO_PLAYER_TV_SUBTITLE_LIVE_JA, 11);
        sViewsWithIds.put(R.id.VIDEO_PLAYER_TV_SUBTITLE_LIVE_CN, 12);
        sViewsWithIds.put(R.id.VIDEO_PLAYER_TV_SUBTITLE_LIVE_ES, 13);
        sViewsWithIds.put(R.id.VIDEO_PLAYER_TV_SUBTITLE_LIVE_PT, 14);
        sViewsWithIds.put(R.id.VIDEO_PLAYER_TV_SUBTITLE_LIVE_INFORMATION, 15);
    }

    /**
     * Does not call invalidateAll, and mDirtyFlags starts at 0, so no pass is pending until
     * invalidateAll is called.
     */
    public SubtitleOptionsBinding(Object bindingComponent, View root, ConstraintLayout containerLayout,
            ConstraintLayout firstOptionLayout, ConstraintLayout secondOptionLayout,
            ConstraintLayout thirdOptionLayout, ConstraintLayout fourthOptionLayout,
            ConstraintLayout fifthOptionLayout, ConstraintLayout sixthOptionLayout,
            ConstraintLayout seventhOptionLayout) {
        super(bindingComponent, root, containerLayout, firstOptionLayout, secondOptionLayout, thirdOptionLayout,
                fourthOptionLayout, fifthOptionLayout, sixthOptionLayout, seventhOptionLayout);
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x80 is included in every mask in executeBindings, so it alone triggers all
                // seven updates.
                mDirtyFlags = 0x80L;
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
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each mask pairs one layout's bit with 0x80: layout7 0x1, layout5 0x2, layout6 0x4,
        // layout4 0x8, layout2 0x10, layout8 0x20, layout3 0x40. For example, after invalidateAll
        // the flags are 0x80, and 0x80 & 0x81 = 0x80, so layout7's listener is set to null, and
        // every other check matches the same way.
        if ((dirtyFlags & 0x81L) != 0) {
            this.layout7.setOnClickListener((android.view.View.OnClickListener)null);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            this.layout3.setOnClickListener((android.view.View.OnClickListener)null);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            this.layout5.setOnClickListener((android.view.View.OnClickListener)null);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            this.layout6.setOnClickListener((android.view.View.OnClickListener)null);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            this.layout4.setOnClickListener((android.view.View.OnClickListener)null);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            this.layout2.setOnClickListener((android.view.View.OnClickListener)null);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            this.layout8.setOnClickListener((android.view.View.OnClickListener)null);
        }
    }
    // bit flags of the bindings still waiting to be executed
    public long mDirtyFlags;
}
