/*
 * Binds one click listener onto imageView, using bit 0x1 for the listener and 0x2 for a full pass.
 * The views arrive already resolved in the constructor and go straight to ListScreenBinding.
 * setClickListener stores the listener and flags it; executeBindings takes and clears the flags
 * under the lock and applies the listener when either bit is present.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.ui.font.Suit800View;

public final class OnairHybridBinding extends ListScreenBinding  {

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.onair_hybrid_title, 2);
        viewIds.put(R.id.onair_hybrid_label, 3);
        viewIds.put(R.id.onair_hybrid_content, 4);
    }

    /**
     * Unlike the other bindings here, this constructor takes views directly. It neither builds a
     * bindings array nor calls invalidateAll.
     */
    public OnairHybridBinding(Object bindingComponent, View root, ImageView imageView, RecyclerView recyclerView, Suit800View suit800View, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2) {
        super(bindingComponent, root, imageView, recyclerView, suit800View, constraintLayout, constraintLayout2);
    }
    
    /**
     * Starts at 0, so hasPendingBindings returns false until invalidateAll or setClickListener sets a bit.
     */
    public long dirtyFlags;

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending 0x1, which loses nothing, because 0x2 alone still passes
                // the 0x3 test in executeBindings.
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
            // Zeroed in the same locked step as the read, so a setter call after this starts a new
            // pending pass.
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;


        // Example: setClickListener leaves flags at 0x1, and 0x1 & 0x3 is 0x1, so imageView gets
        // the listener; with flags 0 nothing is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            this.imageView.setOnClickListener(clickListener);
        }
    }
}
