/*
 * Concrete media-item binding that maps its view tree into a thirteen-slot array and hands ten of
 * those views to AbstractThumbnailItemBinding. Its only bound value is the click listener, which
 * executeBindings applies to the root ConstraintLayout. setClickListener sets bit 0x1 and
 * invalidateAll sets bit 0x2, and either bit makes the next executeBindings pass set the listener
 * again.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.player.view.ListItemViewCountView;
import kr.co.raltalin.videoplayer.ui.font.Suit500View;
import kr.co.raltalin.videoplayer.ui.player.ListItemDateView;
import kr.co.raltalin.videoplayer.ui.player.ThumbnailProgressView;
import kr.co.raltalin.videoplayer.ui.player.ThumbnailTagView;

import androidx.databinding.DataBindingComponent;
import binding.BindingInflater;

public final class ThumbnailItemBinding3 extends AbstractThumbnailItemBinding {

    /**
     * Maps twelve view ids to slots 1 to 12. Slot 0 is the root, which the constructor keeps as
     * rootLayout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.thumbnail, 1);
        sViewsWithIds.put(R.id.thumbnail_image, 2);
        sViewsWithIds.put(R.id.progress_background, 3);
        sViewsWithIds.put(R.id.progress, 4);
        sViewsWithIds.put(R.id.thumbnail_tag, 5);
        sViewsWithIds.put(com.bumptech.glide.R.id.title, 6);
        sViewsWithIds.put(R.id.sub_info, 7);
        sViewsWithIds.put(R.id.date, 8);
        sViewsWithIds.put(R.id.view_count_arrow, 9);
        sViewsWithIds.put(R.id.view_count, 10);
        sViewsWithIds.put(R.id.tag_subtitle, 11);
        sViewsWithIds.put(R.id.tag_commentary, 12);
    }

    public long mDirtyFlags = -1;
    public final ConstraintLayout rootLayout;

    public ThumbnailItemBinding3(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, BindingInflater.mapBindings(bindingComponent, view, 13, null, sViewsWithIds));
    }

    private ThumbnailItemBinding3(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Each view is picked by slot number; for example, slot 8 (date) becomes dateView and slot
        // 10 (view_count) becomes viewCountView. The order must match the base constructor's
        // parameter list.
        super(bindingComponent, view, (ListItemDateView) bindings[8]
                , (ThumbnailProgressView) bindings[4]
                , (View) bindings[3]
                , (Suit500View) bindings[12]
                , (Suit500View) bindings[11]
                , (ImageView) bindings[2]
                , (ThumbnailTagView) bindings[5]
                , (Suit500View) bindings[6]
                , (ListItemViewCountView) bindings[10]
                , (ImageView) bindings[9]
        );
        // The root is kept as a field because executeBindings sets the click listener on it.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full rebind and 0x1 a new listener. executeBindings checks both with mask 0x3.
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
        // Copying and clearing under the lock means a listener change during this pass leaves bit
        // 0x1 set for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the listener applied is the one stored when this pass began,
        // and a null listener is passed on as is.
        View.OnClickListener clickHandler = this.clickListener;
        // Either bit sets the listener again, for example flags 0x2 after invalidateAll or 0x1 after
        // setClickListener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.rootLayout.setOnClickListener(clickHandler);
        }
    }

    @Override
    public final void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            // Sets only the listener bit. A full rebind through invalidateAll uses 0x2 instead.
            mDirtyFlags |= 0x1L;
        }
        // notifyChange runs before requestRebind, so observers are told of the change before the
        // rebind is requested.
        notifyChange();
        super.requestRebind();
    }
}
