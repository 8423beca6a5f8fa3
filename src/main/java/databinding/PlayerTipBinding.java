/*
 * Maps the player tip layout into a 3-slot array and hands the close image up to
 * ImageOnlyBaseBinding. The constructor clears the tag on the root container, stores itself on the
 * view under R.id.dataBinding and calls invalidateAll. The binding cycle tracks a single dirty
 * value and sets nothing on the views.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.raltalin.videoplayer.R;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for the player tip layout with its content and close images.
 */
public final class PlayerTipBinding extends ImageOnlyBaseBinding {
    public static final SparseIntArray ID_VIEW_MAP = new SparseIntArray();
    /**
     * -1 keeps every bit set until the constructor's invalidateAll narrows it to 1;
     * executeBindings resets it to 0.
     */
    public long dirtyFlags = -1L;

    static {
        ID_VIEW_MAP.put(R.id.player_tip_iv_content, 1);
        ID_VIEW_MAP.put(R.id.player_tip_iv_close, 2);
    }

    public PlayerTipBinding(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 3, null, ID_VIEW_MAP));
    }

    private PlayerTipBinding(DataBindingComponent component, View view, @Nullable Object[] bindings) {
        // Slot 2 is R.id.player_tip_iv_close per ID_VIEW_MAP, so the superclass receives the close
        // image.
        super(component, view, (ImageView) bindings[2]);
        final ImageView imageView = (ImageView) bindings[1];
        final ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);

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
            dirtyFlags = 1;
        }
        requestRebind();
    }
}
