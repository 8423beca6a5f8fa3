/*
 * Binding for a media thumbnail item whose ConstraintLayout at index 0 takes the click listener.
 * The public constructor maps ten views by index, passes seven of them to
 * ItemListMediaRecommendationBinding and keeps index 0. It also tags the root with this binding
 * before invalidating. setClickListener sets 0x1 and invalidateAll sets 0x2, and executeBindings
 * attaches the listener when either bit is set.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.ui.font.Suit500View;
import kr.co.raltalin.videoplayer.ui.player.ThumbnailProgressView;
import kr.co.raltalin.videoplayer.ui.player.ThumbnailTagView;

public final class ThumbnailItemBinding extends ItemListMediaRecommendationBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Indices 1 to 9 come from these ids, and index 0 has no entry and is the ConstraintLayout
        // kept as mboundView0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.thumbnail, 1);
        sViewsWithIds.put(R.id.thumbnail_image, 2);
        sViewsWithIds.put(R.id.progress_background, 3);
        sViewsWithIds.put(R.id.progress, 4);
        sViewsWithIds.put(R.id.thumbnail_tag, 5);
        sViewsWithIds.put(com.bumptech.glide.R.id.title, 6);
        sViewsWithIds.put(R.id.subTitle, 7);
        sViewsWithIds.put(R.id.titleGrid, 8);
        sViewsWithIds.put(R.id.subTitleGrid, 9);
    }
    // views
    public final ConstraintLayout mboundView0;

    public ThumbnailItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, binding.BindingInflater.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private ThumbnailItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order, not index order: 7, 9, 1, 2, 5, 6, 8, so subTitle
        // and subTitleGrid are passed before the card, the image, the tag view and the two titles.
        super(bindingComponent, root
            , (Suit500View) bindings[7]
            , (Suit500View) bindings[9]
            , (CardView) bindings[1]
            , (ImageView) bindings[2]
            , (ThumbnailTagView) bindings[5]
            , (Suit500View) bindings[6]
            , (Suit500View) bindings[8]
            );
        // progress and progress_background are only cast into locals and are not kept by this
        // binding.
        ThumbnailProgressView progress = (ThumbnailProgressView) bindings[4];
        View progressBackground = (View) bindings[3];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // After construction the flags are 0x2, and 0x2 & 0x3 is nonzero, so the first
                // pass attaches clickListener to mboundView0 even if it is still null.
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
    public final void setClickListener(View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
        View.OnClickListener androidDatabindingClick = clickListener;

        if ((dirtyFlags & 0x3L) != 0) {
            mboundView0.setOnClickListener(androidDatabindingClick);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
