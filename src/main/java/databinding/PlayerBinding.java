package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.player.view.PlayerToastView;

import l2.b_2;
import l2.d_2;

public final class PlayerBinding extends AbstractPlayerBinding {

    public static final d_2.c_2 sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Ten slots: root 0, retry button 1, includes 2 to 4 and ids 5 to 9.
        sIncludes = new d_2.c_2(10);
        // The includes go in order: loading to 2, no-data to 3 and the network-error dialog to 4.
        // These slots must match the casts in the constructor.
        sIncludes.a(0,
                new int[]{2, 3, 4},
                new int[]{R.layout.item_loading, R.layout.item_no_data
                , R.layout.dialog_network_error},
                new String[]{"item_loading", "item_no_data", "dialog_network_error"});

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.bumptech.glide.R.id.title, 5);
        sViewsWithIds.put(com.bumptech.glide.R.id.content, 6);
        sViewsWithIds.put(R.id.toast, 7);
        sViewsWithIds.put(R.id.castMiniController_container, 8);
        sViewsWithIds.put(R.id.castMiniController_container_inner, 9);
    }

    public long mDirtyFlags = -1;
    public final ImageView retryButton;

    public PlayerBinding(b_2 bindingComponent, View view) {
        this(bindingComponent, view, d_2.Z0(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    private PlayerBinding(b_2 bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (RecyclerView) bindings[6]
                , (LteSetBinding) bindings[4]
                , (LottieBinding) bindings[2]
                , (UserCardBaseBinding) bindings[3]
                , (PlayerToastView) bindings[7]
        );
        ((RelativeLayout) bindings[0]).setTag(null);
        // Slot 1 is in neither sViewsWithIds nor the includes, and the retry button fills it.
        this.retryButton = (ImageView) bindings[1];
        this.retryButton.setTag(null);
        // Links each included binding back to this one through its i field, skipping any that is
        // null.
        if (this.dialogBinding != null) {
            this.dialogBinding.i = this;
        }
        if (this.loadingBinding != null) {
            this.loadingBinding.i = this;
        }
        if (this.noDataBinding != null) {
            this.noDataBinding.i = this;
        }

        view.setTag(R.id.dataBinding, this);
        X0();
    }

    @Override
    public final void X0() {
        synchronized(this) {
                // 0x10 marks a full rebind and 0x8 a new click listener. S0 tests both.
                mDirtyFlags = 0x10L;
        }
    loadingBinding.X0();
        noDataBinding.X0();
        dialogBinding.X0();
        a1();
    }

    @Override
    public final boolean V0() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A dirty include makes the whole binding report dirty.
        if (loadingBinding.V0()) {
            return true;
        }
        if (noDataBinding.V0()) {
            return true;
        }
        if (dialogBinding.V0()) {
            return true;
        }
        return false;
    }

    @Override
    public final void S0() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickHandler = this.clickListener;
        // Mask 0x18 covers both bits. A full rebind (0x10) or a new listener (0x8) sets the retry
        // button's listener again.
        if ((dirtyFlags & 0x18L) != 0) {
            this.retryButton.setOnClickListener(clickHandler);
        }
    loadingBinding.T0();
        noDataBinding.T0();
        dialogBinding.T0();
    }

    @Override
    public final void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            // Sets only the listener bit. X0 sets 0x10 separately.
            mDirtyFlags |= 0x8L;
        }
        v0();
        super.a1();
    }
}
