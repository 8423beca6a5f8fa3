/*
 * Concrete player-list binding that maps its view tree into a ten-slot array, including three
 * included layouts whose bindings become the dialog, loading and no-data fields. It tracks its own
 * work with two dirty bits and forwards invalidation, pending checks and binding passes to the
 * three nested bindings. The only view it binds itself is the retry button, which receives
 * clickListener when the listener changes or a full rebind runs.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.player.view.PlayerToastView;

import androidx.databinding.DataBindingComponent;
import binding.BindingInflater;

public final class PlayerBinding extends AbstractPlayerBinding {

    public static final BindingInflater.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Index 0 includes item_loading at slot 2, item_no_data at slot 3 and dialog_network_error
        // at slot 4. The constructor turns those slots into loadingBinding, noDataBinding and
        // dialogBinding.
        sIncludes = new BindingInflater.IncludedLayouts(10);
        sIncludes.setIncludes(0,
                new String[]{"item_loading", "item_no_data", "dialog_network_error"},
                new int[]{2, 3, 4},
                new int[]{R.layout.item_loading, R.layout.item_no_data
                , R.layout.dialog_network_error});

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.bumptech.glide.R.id.title, 5);
        sViewsWithIds.put(com.bumptech.glide.R.id.content, 6);
        sViewsWithIds.put(R.id.toast, 7);
        sViewsWithIds.put(R.id.castMiniController_container, 8);
        sViewsWithIds.put(R.id.castMiniController_container_inner, 9);
    }

    public long mDirtyFlags = -1;
    public final ImageView retryButton;

    public PlayerBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, BindingInflater.mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    private PlayerBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (RecyclerView) bindings[6]
                , (LteSetBinding) bindings[4]
                , (LottieBinding) bindings[2]
                , (UserCardBaseBinding) bindings[3]
                , (PlayerToastView) bindings[7]
        );
        ((RelativeLayout) bindings[0]).setTag(null);
        // The retry button comes from slot 1 and is kept as a field because executeBindings sets
        // its listener.
        this.retryButton = (ImageView) bindings[1];
        this.retryButton.setTag(null);
        // Each nested binding is registered as contained only when mapBindings produced it.
        if (this.dialogBinding != null) {
            setContainedBinding(this.dialogBinding);
        }
        if (this.loadingBinding != null) {
            setContainedBinding(this.loadingBinding);
        }
        if (this.noDataBinding != null) {
            setContainedBinding(this.noDataBinding);
        }

        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x10 marks a full rebind and 0x8 a new click listener. executeBindings tests both.
                mDirtyFlags = 0x10L;
        }
    loadingBinding.invalidateAll();
        noDataBinding.invalidateAll();
        dialogBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (loadingBinding.hasPendingBindings()) {
            return true;
        }
        if (noDataBinding.hasPendingBindings()) {
            return true;
        }
        if (dialogBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Flags are copied and cleared under the lock, so a setClickListener call made during this
        // pass sets a fresh bit for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickHandler = this.clickListener;
        // Mask 0x18 combines the listener bit 0x8 and the full-rebind bit 0x10. For example, flags
        // 0x10 after invalidateAll give 0x10 & 0x18 = 0x10, which is nonzero, so the listener is
        // set.
        if ((dirtyFlags & 0x18L) != 0) {
            this.retryButton.setOnClickListener(clickHandler);
        }
    // The nested bindings run after this binding's own view, in the order loading, no data,
    // dialog.
    executeBindingsOn(loadingBinding);
        executeBindingsOn(noDataBinding);
        executeBindingsOn(dialogBinding);
    }

    @Override
    public final void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            // Sets only the listener bit. invalidateAll sets 0x10 separately.
            mDirtyFlags |= 0x8L;
        }
        notifyChange();
        super.requestRebind();
    }
}
