/*
 * Maps the favorite list layout and passes its RecyclerView and title view up to
 * AbstractFavoriteBinding. The public constructor requests a 6-slot array from mapBindings with no
 * includes. The private one casts the slots, clears the tag on slot 0, stores itself on the root
 * under R.id.dataBinding and calls invalidateAll. The binding cycle only moves dirtyFlags between
 * values and sets nothing on the views.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.ui.font.Suit800View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for the favorite list with its shimmer skeleton.
 */
public final class FavoriteListBinding extends AbstractFavoriteBinding {
    public static final SparseIntArray ID_VIEW_MAP;

    static {
        ID_VIEW_MAP = new SparseIntArray();
        ID_VIEW_MAP.put(R.id.shimmerLayout, 1);
        ID_VIEW_MAP.put(R.id.skeleton_text_id, 2);
        ID_VIEW_MAP.put(R.id.skeleton_text, 3);
        ID_VIEW_MAP.put(R.id.top_title, 4);
        ID_VIEW_MAP.put(R.id.favorite_list, 5);
    }

    /**
     * -1 marks every bit dirty until the constructor's invalidateAll sets it to 2; executeBindings
     * then resets it to 0.
     */
    public long dirtyFlags = -1L;

    public FavoriteListBinding(DataBindingComponent component, View v) {
        this(component, v, mapBindings(component, v, 6, null, ID_VIEW_MAP));
    }

    private FavoriteListBinding(DataBindingComponent component, View root, @Nullable Object[] bindings) {
        // Slots 5 and 4 are favorite_list and top_title per ID_VIEW_MAP; the superclass takes the
        // root first and the component third, unlike the other bindings here.
        super(root, (RecyclerView) bindings[5], component, (Suit800View) bindings[4]);
        final ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) bindings[1];
        final View view0 = (View) bindings[3];
        final View view1 = (View) bindings[2];
        final ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);

        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }

        requestRebind();
    }
}
