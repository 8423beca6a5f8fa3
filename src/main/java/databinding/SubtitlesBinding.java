/*
 * Builds a seven-slot array from root, passes slot 1 to ImageOverlayBinding as imageView and
 * stores the binding on root. setOverlayItem and invalidateAll set bits that executeBindings takes
 * and clears under the lock before it applies the listener.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import kr.co.raltalin.videoplayer.R;

/**
 * Sets the overlay item as the click listener on imageView. Bit 0x1 marks the item and 0x2 marks a
 * full pass.
 */
public final class SubtitlesBinding extends ImageOverlayBinding  {

    /**
     * Fills slots 2 to 6; slot 1, the one cast to ImageView, is not among them.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.SUBTITLES_LL_TITLE, 2);
        viewIds.put(R.id.SUBTITLES_TV_TITLE, 3);
        viewIds.put(R.id.SUBTITLES_IV_BETA_ICON, 4);
        viewIds.put(R.id.SUBTITLES_TV_NOTICE, 5);
        viewIds.put(R.id.SUBTITLES_V_BOTTOM_LINE, 6);
    }
    
    /**
     * All bits set until the constructor's invalidateAll writes 0x2.
     */
    public long dirtyFlags = -1L;

    public SubtitlesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, binding.BindingInflater.mapBindings(bindingComponent, root, 7, null, viewIds));
    }

    private SubtitlesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view in slot 1 that is not an ImageView throws ClassCastException here.
        super(bindingComponent, root, (ImageView) bindings[1]);
        this.imageView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
    public final void setOverlayItem(kr.co.raltalin.videoplayer.ViewClickDispatcher OverlayItem) {
        // The ViewClickDispatcher goes into clickListener, which executeBindings reads as a
        // View.OnClickListener.
        this.clickListener = OverlayItem;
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
            this.dirtyFlags = 0;
        }
        View.OnClickListener overlayItem = clickListener;


        // Passes for 0x1, 0x2 or both, for example 0x2 & 0x3 = 0x2 after invalidateAll; with flags
        // 0 the view keeps its current listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.imageView.setOnClickListener(overlayItem);
        }
    }
}
