/*
 * Binds a program list item layout, holding shimmer skeleton views and the real content views, to
 * five click listeners. Each setter stores its listener, ORs its own dirty bit into dirtyFlags
 * under the instance lock, notifies observers and requests a rebind. executeBindings later takes
 * and clears the flags, then reapplies only the listeners whose bits were set. The constructor
 * finds the views through mapBindings, using the slot table built in the static block, and ends
 * with invalidateAll so that the first pass applies every listener.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import kr.co.raltalin.videoplayer.ui.font.Suit400View;
import kr.co.raltalin.videoplayer.ui.font.Suit500View;
import kr.co.raltalin.videoplayer.ui.font.Suit700View;

/**
 * Each click listener owns one dirty bit: subscribe 0x1, more 0x2, share 0x4, content 0x8, like
 * 0x10. Bit 0x20 is the full-rebind bit written by invalidateAll, and every mask in executeBindings includes it.
 */
public final class ProgramItemSkeletonBinding extends ProgramItemBindingBase {
    /**
     * Maps each view ID that carries no binding expression to its slot in the array that
     * mapBindings returns. Slots 0 to 7 are left for the root and the seven listener views whose
     * tags the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Bit set of pending changes, touched only inside synchronized (this) blocks; nonzero means a
     * rebind is pending.
     */
    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.shimmerLayout, 8);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.skeleton_img, 9);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.skeleton_content, 10);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.skeleton_program, 11);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.skeleton_title, 12);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.skeleton_channel, 13);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.skeleton_channel_2, 14);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.skeleton_broadtime, 15);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.skeleton_broadtime_2, 16);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.skeleton_sub_content, 17);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.skeleton_like, 18);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.skeleton_share, 19);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.skeleton_like_2, 20);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.skeleton_view_subscribe_container, 21);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.skeleton_text_subscribe, 22);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.skeleton_img_subscribe, 23);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.container_item_root, 24);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.img_program, 25);
        // The title and info IDs come from Glide's R class rather than the app's, and still map to
        // slots 26 and 28.
        sViewsWithIds.put(com.bumptech.glide.R.id.title, 26);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.date, 27);
        sViewsWithIds.put(com.bumptech.glide.R.id.info, 28);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.free, 29);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.partfree, 30);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.nonfree, 31);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.age19, 32);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.view_sub_content, 33);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.text_subscribe, 34);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.img_subscribe, 35);
    }

    public ProgramItemSkeletonBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // 36 slots cover indices 0 to 35, the highest being img_subscribe at 35. The null argument
        // means no included layouts.
        this(bindingComponent, view, binding.BindingInflater.mapBindings(bindingComponent, view, 36, null, sViewsWithIds));
    }

    // Lets the mapped views be resolved once before the superclass constructor runs.
    private ProgramItemSkeletonBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Hands the tagged and ID-mapped views to the base class, which exposes them as fields
        // such as shareImage and likeImage. Each cast throws ClassCastException if its slot holds
        // a different view type.
        super(bindingComponent, view, (Suit400View) bindings[32], (Suit500View) bindings[7], (Suit500View) bindings[27], (Suit400View) bindings[29], (ImageView) bindings[1], (ImageView) bindings[4], (ImageView) bindings[25], (ImageView) bindings[3], (ImageView) bindings[35], (Suit500View) bindings[28], (Suit400View) bindings[31], (Suit400View) bindings[30], (Suit500View) bindings[5], (Suit500View) bindings[34], (Suit700View) bindings[26], (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[6]);
        ConstraintLayout containerItemRoot = (ConstraintLayout) bindings[24];
        ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) bindings[8];
        TextView skeletonBroadtime = (TextView) bindings[15];
        TextView skeletonBroadtime2 = (TextView) bindings[16];
        View skeletonChannel = (View) bindings[13];
        View skeletonChannel2 = (View) bindings[14];
        ConstraintLayout skeletonContent = (ConstraintLayout) bindings[10];
        View skeletonImg = (View) bindings[9];
        View skeletonImgSubscribe = (View) bindings[23];
        View skeletonLike = (View) bindings[18];
        View skeletonLike2 = (View) bindings[20];
        View skeletonProgram = (View) bindings[11];
        ImageView skeletonShare = (ImageView) bindings[19];
        ConstraintLayout skeletonSubContent = (ConstraintLayout) bindings[17];
        TextView skeletonTextSubscribe = (TextView) bindings[22];
        View skeletonTitle = (View) bindings[12];
        ConstraintLayout skeletonViewSubscribeContainer = (ConstraintLayout) bindings[21];
        ConstraintLayout viewSubContent = (ConstraintLayout) bindings[33];
        // Clears the tags that marked these views for mapBindings. The root's tag is cleared a few
        // lines below.
        shareImage.setTag(null);
        thumbnailImage.setTag(null);
        likeImage.setTag(null);
        contentLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        likeCountText.setTag(null);
        watchButton.setTag(null);
        subscribeLayout.setTag(null);
        // Stores this binding on the root view under the dataBinding key, so it can be found from
        // the view later.
        view.setTag(kr.co.raltalin.videoplayer.R.id.dataBinding, this);
        // All bits are set, then invalidateAll narrows the flags to 0x20 so the first executeBindings applies every
        // listener.
        dirtyFlags = -1;
        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        long dirtyFlagsCopy;
        // Taking and clearing the flags under one lock means a setter running during this pass
        // sets its bit in the fresh word and triggers another pass, so the change is not lost.
        synchronized (this) {
            dirtyFlagsCopy = dirtyFlags;
            dirtyFlags = 0;
        }
        // The listener fields are read once, after the snapshot. A value set later is applied by
        // the next pass that its own bit triggers.
        View.OnClickListener subscribeListener = subscribeClickListener;
        View.OnClickListener moreListener = moreClickListener;
        View.OnClickListener shareListener = shareClickListener;
        View.OnClickListener contentListener = contentClickListener;
        View.OnClickListener likeListener = likeClickListener;
        // Example: after only setLikeClickListener the copy is 0x10, so likeMask is 0x10 and only
        // the like views rebind, while subscribeMask, moreMask and contentMask are 0. After
        // invalidateAll the copy is 0x20, and every mask, including the inline 0x24 test, is
        // nonzero.
        long subscribeMask = dirtyFlagsCopy & 0x21L;
        long moreMask = dirtyFlagsCopy & 0x22L;
        long contentMask = dirtyFlagsCopy & 0x28L;
        long likeMask = dirtyFlagsCopy & 0x30L;
        // 0x24 combines the share bit 0x4 with the full-rebind bit 0x20. This mask is tested
        // inline rather than held in a local.
        if ((dirtyFlagsCopy & 0x24L) != 0) {
            shareImage.setOnClickListener(shareListener);
        }
        // A null listener is applied too, replacing whatever listener the views held.
        if (moreMask != 0) {
            thumbnailImage.setOnClickListener(moreListener);
            // Uses the same bit as thumbnailImage, so both always receive the same listener;
            // likeCountText below likewise follows likeImage.
            watchButton.setOnClickListener(moreListener);
        }
        if (likeMask != 0) {
            likeImage.setOnClickListener(likeListener);
            likeCountText.setOnClickListener(likeListener);
        }
        if (contentMask != 0) {
            contentLayout.setOnClickListener(contentListener);
        }
        if (subscribeMask != 0) {
            subscribeLayout.setOnClickListener(subscribeListener);
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        // True while any bit is set, including the 0x20 left by invalidateAll until the first
        // executeBindings runs.
        synchronized (this) {
            if (dirtyFlags != 0) { return true; }
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        // 32 is 0x20, the bit that every mask in executeBindings includes.
        synchronized (this) { dirtyFlags = 32; }
        requestRebind();
    }
    @Override
    public final void setLikeClickListener(View.OnClickListener listener) {
        likeClickListener = listener;
        // ORing rather than assigning keeps bits from other setters and from invalidateAll that
        // have not been executed yet. Bit 0x10 feeds likeMask, which rebinds likeImage and
        // likeCountText.
        synchronized (this) { dirtyFlags |= 0x10L; }
        notifyChange();
        requestRebind();
    }
    @Override
    public final void setMoreClickListener(View.OnClickListener listener) {
        moreClickListener = listener;
        // Bit 0x2 feeds moreMask, so this one listener reaches both thumbnailImage and
        // watchButton.
        synchronized (this) { dirtyFlags |= 0x2L; }
        notifyChange();
        requestRebind();
    }
    @Override
    public final void setContentClickListener(View.OnClickListener listener) {
        contentClickListener = listener;
        // Bit 0x8 feeds contentMask, which rebinds contentLayout only.
        synchronized (this) { dirtyFlags |= 0x8L; }
        notifyChange();
        requestRebind();
    }
    @Override
    public final void setSubscribeClickListener(View.OnClickListener listener) {
        subscribeClickListener = listener;
        // Bit 0x1 feeds subscribeMask, which rebinds subscribeLayout.
        synchronized (this) { dirtyFlags |= 0x1L; }
        notifyChange();
        requestRebind();
    }
    @Override
    public final void setShareClickListener(View.OnClickListener listener) {
        shareClickListener = listener;
        // Bit 0x4 is caught by the inline 0x24 test in executeBindings, which rebinds shareImage.
        synchronized (this) { dirtyFlags |= 0x4L; }
        notifyChange();
        requestRebind();
    }
}
