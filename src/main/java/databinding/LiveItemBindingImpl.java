/*
 * Concrete live-item binding. The constructor maps the inflated tree into 23 slots, hands twelve
 * of them to the base fields, keeps slot 0 as the root layout, tags the root with this binding and
 * marks it fully dirty. Each setter stores its listener, ORs in one bit and requests a rebind;
 * executeBindings swaps the mask for 0 under the lock and reattaches only the listeners whose bit,
 * or the full-rebind bit, was set.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.ViewClickDispatcher;
import kr.co.raltalin.videoplayer.ui.font.Suit500View;
import kr.co.raltalin.videoplayer.ui.font.Suit700View;
import androidx.databinding.DataBindingComponent;

public final class LiveItemBindingImpl extends LiveItemBinding {

    public static final SparseIntArray VIEW_IDS;

    static {
        // Ids here fill slots 6 to 22; the constructor also reads slots 0 to 5, which have no
        // entry here.
        VIEW_IDS = new SparseIntArray();

        VIEW_IDS.put(R.id.container_item_root, 6);
        VIEW_IDS.put(R.id.img_content, 7);
        VIEW_IDS.put(R.id.seekbar_seekposition, 8);
        VIEW_IDS.put(R.id.view_live, 9);
        VIEW_IDS.put(R.id.anim, 10);
        VIEW_IDS.put(R.id.view_mute, 11);
        VIEW_IDS.put(R.id.button_mute, 12);
        VIEW_IDS.put(R.id.view_content, 13);
        VIEW_IDS.put(R.id.stroke_bg, 14);
        VIEW_IDS.put(R.id.stroke_white_bg, 15);
        VIEW_IDS.put(R.id.thumbnail_view_live, 16);
        VIEW_IDS.put(com.bumptech.glide.R.id.title, 17);
        VIEW_IDS.put(R.id.channel, 18);
        VIEW_IDS.put(R.id.broadtime, 19);
        VIEW_IDS.put(R.id.view_sub_content, 20);
        VIEW_IDS.put(R.id.text_subscribe, 21);
        VIEW_IDS.put(R.id.img_subscribe, 22);
    }

    /**
     * Slot 0; the only view that receives the itemModel listener.
     */
    public final ConstraintLayout rootLayoutCache;
    /**
     * -1 until the constructor's invalidateAll sets it to 32.
     */
    public long mDirtyFlags = -1L;

    public LiveItemBindingImpl(DataBindingComponent bc, View root) {
        this(bc, root, mapBindings(bc, root, 23, null, VIEW_IDS));
    }

    private LiveItemBindingImpl(DataBindingComponent bc, View root, Object[] bindings) {

        // Slot to field: 10 anim, 18 channel, 7 thumb, 3 mute, 1 live, 2 subscribe button, 22
        // subscribe image, 8 seek bar, 4 mute label, 21 subscribe text, 17 title, 5 content
        // layout.
        super(bc, root, (LottieAnimationView) bindings[10], (Suit500View) bindings[18], (ImageView) bindings[7], (ImageView) bindings[3], (ImageView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[22], (ProgressBar) bindings[8], (Suit500View) bindings[4], (Suit500View) bindings[21], (Suit700View) bindings[17], (ConstraintLayout) bindings[5]);

        // Each view whose tag is cleared here is one that executeBindings later gives a click
        // listener.
        this.muteView.setTag(null);
        this.liveView.setTag(null);
        this.subscribeButtonView.setTag(null);

        this.rootLayoutCache = (ConstraintLayout) bindings[0];
        this.rootLayoutCache.setTag(null);
        this.muteLabelView.setTag(null);
        this.contentLayout.setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        View.OnClickListener contentClickListener = this.contentClickListener;
        View.OnClickListener subscribeClickListener = this.subscribeClickListener;
        View.OnClickListener liveClickListener = this.liveClickListener;
        View.OnClickListener itemModelListener = this.itemModel;
        View.OnClickListener muteClickListener = this.muteClickListener;

        // Bits 0x01-0x10 mark the five listeners; 0x20 requests a full rebind.
        long contentClick = 33L & dirtyFlags;
        long subscribeClick = 34L & dirtyFlags;
        long liveClick = 36L & dirtyFlags;
        // Example: setLiveClickListener alone leaves a mask of 4, so liveClick = 36 & 4 = 4 while
        // 33, 34, 40 and 48 each give 0; after invalidateAll the mask is 32 and every test passes.
        long itemModelClick = 40L & dirtyFlags;

        // 48 is the mute bit 16 plus the full-rebind bit 32, tested inline rather than through a
        // local.
        if ((dirtyFlags & 48L) != 0L) {
            this.muteView.setOnClickListener(muteClickListener);
            this.muteLabelView.setOnClickListener(muteClickListener);
        }
        if (liveClick != 0L) {
            this.liveView.setOnClickListener(liveClickListener);
        }
        if (subscribeClick != 0L) {
            this.subscribeButtonView.setOnClickListener(subscribeClickListener);
        }
        if (itemModelClick != 0L) {
            this.rootLayoutCache.setOnClickListener(itemModelListener);
        }
        if (contentClick != 0L) {
            this.contentLayout.setOnClickListener(contentClickListener);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replacing rather than ORing is enough, since 32 is in every test and so covers all
            // five listeners.
            this.mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void setMuteClickListener(View.OnClickListener listener) {
        // Setter bits: content 1, subscribe 2, live 4, item model 8, mute 16; ORing keeps bits
        // from other setters that have not been bound yet.
        this.muteClickListener = listener;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setItemModel(ViewClickDispatcher dispatcher) {
        this.itemModel = dispatcher;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setSubscribeClickListener(View.OnClickListener listener) {
        this.subscribeClickListener = listener;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setContentClickListener(View.OnClickListener listener) {
        this.contentClickListener = listener;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setLiveClickListener(View.OnClickListener listener) {
        this.liveClickListener = listener;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyChange();
        requestRebind();
    }
}
