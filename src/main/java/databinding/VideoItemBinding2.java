/*
 * Binding for a video item whose six view fields get their click listeners reset to null on
 * rebind. The public constructor asks mapBindings for twenty slots. The private one passes slots 1
 * to 6 to ControlBarBinding, clears the tags of those views and slot 0, stores this binding on the
 * root and calls invalidateAll, which sets 0x40. executeBindings clears the flags under the lock
 * and tests masks that all contain 0x40.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.ui.font.Suit800View;

import androidx.databinding.DataBindingComponent;
import binding.BindingInflater;

public final class VideoItemBinding2 extends ControlBarBinding {

    // Bits of bindings waiting to be applied
    public long dirtyFlags = -1L;

    // View ids mapped to their index in the bindings array
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();

    static {
        // Ids fill slots 7 to 19, and the count 20 passed to mapBindings is one above the highest
        // slot.
        viewIdIndexes.put(R.id.ll_type, 7);
        viewIdIndexes.put(R.id.type, 8);
        viewIdIndexes.put(R.id.type_text, 9);
        viewIdIndexes.put(R.id.type_info, 10);
        viewIdIndexes.put(R.id.cl_content_top, 11);
        viewIdIndexes.put(R.id.container_item_root, 12);
        viewIdIndexes.put(R.id.exoplayer_view, 13);
        viewIdIndexes.put(R.id.img_player, 14);
        viewIdIndexes.put(R.id.button_mute, 15);
        viewIdIndexes.put(com.bumptech.glide.R.id.info, 16);
        viewIdIndexes.put(R.id.more, 17);
        viewIdIndexes.put(R.id.ll_actors, 18);
        viewIdIndexes.put(R.id.ll_genre, 19);
    }


    public VideoItemBinding2(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, BindingInflater.mapBindings(_bindingComponent, _root, 20, null, viewIdIndexes));
    }

    private VideoItemBinding2(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // Slots 4, 3 and 1 are ImageViews, slot 2 the Suit800View, and slots 6 and 5
        // ConstraintLayouts, passed in that order.
        super(_bindingComponent, _root, (ImageView) bindings[4], (ImageView) bindings[3], (ImageView) bindings[1],
                (Suit800View) bindings[2], (ConstraintLayout) bindings[6], (ConstraintLayout) bindings[5]);
        this.ewThirdImage.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.ewTitleView.setTag(null);
        this.ewSecondImage.setTag(null);
        this.ewFirstImage.setTag(null);
        this.ewRightLayout.setTag(null);
        this.ewLeftLayout.setTag(null);
        _root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // This class has no setter, so within it only invalidateAll's 0x40 sets a tested bit. That
        // value matches all four masks, so one pass nulls all six listeners.
        if ((dirtyFlags & 0x48L) != 0) {
            this.ewThirdImage.setOnClickListener(null);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            this.ewTitleView.setOnClickListener(null);
        }
        // Mask 0x41 groups three views, so a lone 0x1 bit resets ewSecondImage, ewFirstImage and
        // ewRightLayout together.
        if ((dirtyFlags & 0x41L) != 0) {
            this.ewSecondImage.setOnClickListener(null);
            this.ewFirstImage.setOnClickListener(null);
            this.ewRightLayout.setOnClickListener(null);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            this.ewLeftLayout.setOnClickListener(null);
        }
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
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces the -1 left by the field initializer, which runs before the constructor
                // body calls this.
                dirtyFlags = 0x40L;
        }
        super.requestRebind();
    }

}
