/*
 * Binds a video list row to one value, a click listener on the root ConstraintLayout. The
 * constructor maps an eight-slot array, passes five typed views to ListItemInfoBinding and keeps
 * the root itself. Bit 0x1 marks a listener change and bit 0x2 marks a full rebind.
 * executeBindings copies and clears the flags under the lock, then sets the listener on the root
 * when either bit is present.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import binding.BindingInflater;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.player.view.ListItemViewCountView;
import kr.co.raltalin.videoplayer.ui.font.Suit500View;
import kr.co.raltalin.videoplayer.ui.player.ListItemDateView;
import kr.co.raltalin.videoplayer.ui.player.ThumbnailTagView;

public final class ListItemVideoBinding extends ListItemInfoBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Seven id-mapped slots, 1 to 7. The title id resolves through Glide's R class, and the
        // rest through the app's R.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.thumbnail, 1);
        sViewsWithIds.put(R.id.thumbnail_tag, 2);
        sViewsWithIds.put(com.bumptech.glide.R.id.title, 3);
        sViewsWithIds.put(R.id.date, 4);
        sViewsWithIds.put(R.id.view_count_arrow, 5);
        sViewsWithIds.put(R.id.view_count, 6);
        sViewsWithIds.put(R.id.tag_subtitle, 7);
    }
    public final ConstraintLayout rootLayout;

    public ListItemVideoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, BindingInflater.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private ListItemVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only slots 1, 2, 3, 4 and 6 are passed up, in the argument order the parent constructor
        // expects, which is not slot order.
        super(bindingComponent, root
            , (ListItemDateView) bindings[4]
            , (ImageView) bindings[1]
            , (ThumbnailTagView) bindings[2]
            , (Suit500View) bindings[3]
            , (ListItemViewCountView) bindings[6]
            );
        // Slot 0 is the layout's root view; clearing its tag before root.setTag leaves only the
        // keyed dataBinding tag.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Overwrites the all-ones initial flags with 0x2, so the first pass sets the root's
        // listener even before any setter call, in which case the listener is null.
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        View.OnClickListener clickListener = this.mClickListener;

        // Mask 0x3 covers the listener bit 0x1 and the full-rebind bit 0x2. For example, flags 0x1
        // after setClickListener give 0x1 & 0x3 = 0x1, so the root gets the new listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            // Sets only bit 0x1; notifyChange and requestRebind then schedule the pass that reads
            // mClickListener.
            mDirtyFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
    }
    // bit flags of the bindings still waiting to be executed
    public long mDirtyFlags = 0xffffffffffffffffL;
}
