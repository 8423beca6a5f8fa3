/*
 * Binds a video list row: a 14-slot array built from root supplies eleven views to
 * ThumbnailItemBinding5, and the root ConstraintLayout in slot 0 is kept in mboundView0. The
 * single bound value, the click listener, is set on that root layout. The constructor stores the
 * binding on root and calls invalidateAll, and each later pass takes and clears dirtyFlags under
 * the lock before touching the view.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.player.view.ListItemViewCountView;
import kr.co.raltalin.videoplayer.ui.font.Suit400View;
import kr.co.raltalin.videoplayer.ui.font.Suit500View;
import kr.co.raltalin.videoplayer.ui.font.Suit800View;
import kr.co.raltalin.videoplayer.ui.player.ListItemDateView;
import kr.co.raltalin.videoplayer.ui.player.ThumbnailProgressView;
import kr.co.raltalin.videoplayer.ui.player.ThumbnailTagView;

public final class VideoListItemBinding extends ThumbnailItemBinding5  {

    /**
     * Maps ids to slots 1 to 13, one each; slot 0 is the root layout, read below as bindings[0].
     * title comes from Glide's R class, the rest from the app's.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.thumbnail, 1);
        viewIds.put(R.id.thumbnail_image, 2);
        viewIds.put(R.id.progress_background, 3);
        viewIds.put(R.id.progress, 4);
        viewIds.put(R.id.thumbnail_tag, 5);
        viewIds.put(R.id.content_number, 6);
        viewIds.put(com.bumptech.glide.R.id.title, 7);
        viewIds.put(R.id.sub_info, 8);
        viewIds.put(R.id.date, 9);
        viewIds.put(R.id.view_count_arrow, 10);
        viewIds.put(R.id.view_count, 11);
        viewIds.put(R.id.tag_subtitle, 12);
        viewIds.put(R.id.tag_commentary, 13);
    }
    
    /**
     * All bits set until the constructor's invalidateAll writes 0x2.
     */
    public long dirtyFlags = -1L;
    /**
     * Kept here because executeBindings needs the root layout, and it is not among the views passed to the
     * superclass.
     */
    public final ConstraintLayout mboundView0;

    public VideoListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Builds the 14-slot bindings array for root from viewIds and hands it to the private
        // constructor.
        this(bindingComponent, root, binding.BindingInflater.mapBindings(bindingComponent, root, 14, null, viewIds));
    }

    private VideoListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 to 13 go to the superclass; a view of the wrong type in any of them throws
        // ClassCastException here.
        super(bindingComponent, root,
                (Suit800View) bindings[6],
                (ListItemDateView) bindings[9],
                (ThumbnailProgressView) bindings[4],
                (View) bindings[3],
                (Suit500View) bindings[13],
                (Suit500View) bindings[12],
                (ImageView) bindings[2],
                (ThumbnailTagView) bindings[5],
                (Suit400View) bindings[7],
                (ListItemViewCountView) bindings[11],
                (ImageView) bindings[10]);
        // Assigned before invalidateAll, because executeBindings calls setOnClickListener on it.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on root under R.id.dataBinding so code holding the root view can get
        // it back.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending 0x1; 0x2 alone still passes the 0x3 test, so the listener
                // is applied either way.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setClickListener(android.view.View.OnClickListener ClickListener) {
        // Bit 0x1 marks the listener as changed for the next executeBindings.
        this.clickListener = ClickListener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Zeroed in the same locked step as the read, so a setClickListener call after this
            // sets its bit for the next pass.
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;


        // Example: right after construction the flags are 0x2, and 0x2 & 0x3 is 0x2, so the first
        // pass sets the listener, null if none was set yet.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView0.setOnClickListener(clickListener);
        }
    }
}
