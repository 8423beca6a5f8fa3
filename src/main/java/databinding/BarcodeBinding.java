package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.ticket.InfiniteProgressView;
import kr.co.raltalin.videoplayer.ticket.VerticalTextView;

import androidx.databinding.DataBindingComponent;
import binding.BindingInflater;

public final class BarcodeBinding extends AbstractVerticalTextBinding {

    /**
     * Maps each layout view id to its slot in the results array. Slots 0 and 1 are not listed, and
     * every index must stay below the 11 passed in the constructor.
     */
    public static final SparseIntArray viewIdIndexMap = new SparseIntArray();

    static {
        viewIdIndexMap.put(R.id.RL_BARCODE_ROOT, 2);
        viewIdIndexMap.put(R.id.RL_BARCODE_TITLE, 3);
        viewIdIndexMap.put(R.id.RL_BARCODE_CONTENT, 4);
        viewIdIndexMap.put(R.id.V_BAR, 5);
        viewIdIndexMap.put(R.id.LL_BARCODE_CONTENT, 6);
        viewIdIndexMap.put(R.id.IV_BARCODE_IMAGE, 7);
        viewIdIndexMap.put(R.id.TV_BARCODE_NUMBER, 8);
        viewIdIndexMap.put(R.id.castMiniController_container, 9);
        viewIdIndexMap.put(R.id.castMiniController_container_inner, 10);
    }

    // Bit flags of the bindings that still have to be executed.
    public long dirtyFlags = -1L;

    public BarcodeBinding(DataBindingComponent bindingComponent, View root) {
        // 11 is the slot count: the highest index in viewIdIndexMap, 10, plus one.
        this(bindingComponent, root, BindingInflater.mapBindings(bindingComponent, root, 11, null, viewIdIndexMap));
    }

    private BarcodeBinding(DataBindingComponent bindingComponent, View root, Object[] results) {
        super(
            bindingComponent, root, (ImageView) results[7], (ImageView) results[1], (VerticalTextView) results[8]
        );
        // Views without bindings, cast only to check the layout.
        LinearLayout barcodeContentLayout = (LinearLayout) results[6];
        RelativeLayout barcodeContent = (RelativeLayout) results[4];
        LinearLayout barcodeRoot = (LinearLayout) results[2];
        RelativeLayout barcodeTitle = (RelativeLayout) results[3];
        InfiniteProgressView progressView = (InfiniteProgressView) results[5];
        FrameLayout castContainer = (FrameLayout) results[9];
        FrameLayout castContainerInner = (FrameLayout) results[10];
        this.rightIcon.setTag(null);
        ((ConstraintLayout) results[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);

        // Called only after all fields are set. It overwrites the initial -1 with 0x2, so the
        // first pass sees a full rebind.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Read under the same lock that setClickListener and executeBindings use to change the flags.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed, so a pending 0x1 is dropped. That is harmless because executeBindings
            // tests 0x3 and 0x2 alone reattaches the listener.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copy and clear in one locked step, so a flag raised while the rest of executeBindings runs is
            // kept for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final View.OnClickListener clickListener = this.clickListener;

        // 0x3 is 0x1 (listener changed) or 0x2 (full rebind). A null listener is passed through as
        // null.
        if ((dirtyFlags & 0x3L) != 0) {

            this.rightIcon.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void setClickListener(View.OnClickListener clickListener) {
        // Written before the flag is raised, so a pass that sees 0x1 reads this value or a later
        // one.
        this.clickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }

        notifyChange();
        requestRebind();
    }
}
