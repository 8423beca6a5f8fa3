/*
 * Binds the player tip layout, which has one image view and no bound values. The constructor maps
 * two slots, passes slot 1 to the superclass, tags the root and invalidates. executeBindings only
 * clears the dirty flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;

import kr.co.raltalin.videoplayer.R;

public final class PlayerTipBinding2 extends AbstractIconBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.player_tip_iv_content, 1);
    }

    /**
     * It holds -1 from the constructor, then 1 from invalidateAll, then 0 after a pass.
     * hasPendingBindings is therefore true from construction until the first executeBindings.
     */
    public long mDirtyFlags;

    public PlayerTipBinding2(@NonNull androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, binding.BindingInflater.mapBindings(component, view, 2, null, sViewsWithIds));
    }

    private PlayerTipBinding2(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (android.widget.ImageView) bindings[1]);
        this.mDirtyFlags = -1L;

        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);

        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass, since there is no listener or value to apply.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

}
