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

/**
 * Binding for item_list_media_vod_new, laid out like item_list_media_clip_new: the whole row takes
 * the click listener.
 */
public final class ThumbnailListItemBinding extends ListItemInfoBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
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

    public ThumbnailListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, BindingInflater.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private ThumbnailListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ListItemDateView) bindings[4]
            , (ImageView) bindings[1]
            , (ThumbnailTagView) bindings[2]
            , (Suit500View) bindings[3]
            , (ListItemViewCountView) bindings[6]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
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

        if ((dirtyFlags & 0x3L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
}
