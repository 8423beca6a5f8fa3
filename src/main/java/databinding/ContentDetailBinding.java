/*
 * Wires six click listeners from the content detail screen into views that mapBindings finds under
 * root. The constructor casts array slots into the views handed to FragmentProgramHomeBinding,
 * clears their tags, stores itself on root and calls invalidateAll. Each setter stores its
 * listener in a field, ORs its own bit into dirtyFlags under the object lock, then calls
 * notifyChange and requestRebind. executeBindings takes and zeroes the flags in one locked step,
 * then applies each listener whose own bit or 0x100 is set. One listener can reach two views, as
 * the comment listener does.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import kr.co.raltalin.videoplayer.ui.font.Suit400View;
import kr.co.raltalin.videoplayer.ui.font.Suit500View;
import kr.co.raltalin.videoplayer.ui.font.Suit700View;
import kr.co.raltalin.videoplayer.ui.font.Suit800View;

/**
 * Binds the content detail screen's click listeners to its views. Each setter marks one bit in
 * dirtyFlags, and executeBindings updates only the views whose bit is set. The full-pass bit 0x100 updates all
 * of them.
 */
public final class ContentDetailBinding extends FragmentProgramHomeBinding  {

    /**
     * Maps each layout id to its slot in the 41-entry bindings array, one id per slot from 8 to
     * 40; title comes from Glide's R class and the rest from the app's.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(kr.co.raltalin.videoplayer.R.id.topbar, 8);
        viewIds.put(kr.co.raltalin.videoplayer.R.id.back, 9);
        viewIds.put(kr.co.raltalin.videoplayer.R.id.main_title, 10);
        viewIds.put(kr.co.raltalin.videoplayer.R.id.share, 11);
        viewIds.put(kr.co.raltalin.videoplayer.R.id.error_container, 12);
        viewIds.put(kr.co.raltalin.videoplayer.R.id.constraintLayout, 13);
        viewIds.put(kr.co.raltalin.videoplayer.R.id.app_bar_layout, 14);
        viewIds.put(kr.co.raltalin.videoplayer.R.id.collapsing_toolbar, 15);
        viewIds.put(kr.co.raltalin.videoplayer.R.id.top_content, 16);
        viewIds.put(kr.co.raltalin.videoplayer.R.id.img_content, 17);
        viewIds.put(kr.co.raltalin.videoplayer.R.id.img_player, 18);
        viewIds.put(kr.co.raltalin.videoplayer.R.id.button_mute, 19);
        viewIds.put(kr.co.raltalin.videoplayer.R.id.view_content, 20);
        viewIds.put(kr.co.raltalin.videoplayer.R.id.img_subscribe, 21);
        viewIds.put(kr.co.raltalin.videoplayer.R.id.text_subscribe, 22);
        viewIds.put(kr.co.raltalin.videoplayer.R.id.ico_zenvitix, 23);
        viewIds.put(kr.co.raltalin.videoplayer.R.id.text_zenvitix, 24);
        viewIds.put(kr.co.raltalin.videoplayer.R.id.stroke_bg, 25);
        viewIds.put(kr.co.raltalin.videoplayer.R.id.stroke_white_bg, 26);
        viewIds.put(kr.co.raltalin.videoplayer.R.id.thumbnail_view_live, 27);
        viewIds.put(com.bumptech.glide.R.id.title, 28);
        viewIds.put(kr.co.raltalin.videoplayer.R.id.text_subscribe_count, 29);
        viewIds.put(kr.co.raltalin.videoplayer.R.id.broaddate, 30);
        viewIds.put(kr.co.raltalin.videoplayer.R.id.genre, 31);
        viewIds.put(kr.co.raltalin.videoplayer.R.id.etcView, 32);
        viewIds.put(kr.co.raltalin.videoplayer.R.id.parent_view_watching_continue, 33);
        viewIds.put(kr.co.raltalin.videoplayer.R.id.text_watching_continue, 34);
        viewIds.put(kr.co.raltalin.videoplayer.R.id.seekbar_seekposition, 35);
        viewIds.put(kr.co.raltalin.videoplayer.R.id.tabLayout, 36);
        viewIds.put(kr.co.raltalin.videoplayer.R.id.viewPager, 37);
        viewIds.put(kr.co.raltalin.videoplayer.R.id.webview, 38);
        viewIds.put(kr.co.raltalin.videoplayer.R.id.castMiniController_container, 39);
        viewIds.put(kr.co.raltalin.videoplayer.R.id.castMiniController_container_inner, 40);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports pending work even before invalidateAll replaces the value with
     * 0x100.
     */
    public long dirtyFlags = -1L;

    /**
     * Unlike the other five listeners, which are inherited fields, the video item is stored here;
     * executeBindings hands it to relatedLayout's setOnClickListener.
     */
    public kr.co.raltalin.videoplayer.DispatchClickListener mVideoItem;

    public ContentDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Builds the 41-slot bindings array for root from viewIds and hands it to the private
        // constructor.
        this(bindingComponent, root, binding.BindingInflater.mapBindings(bindingComponent, root, 41, null, viewIds));
    }

    private ContentDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the view type the superclass expects, so a view of another type in
        // that slot throws ClassCastException during construction.
        super(bindingComponent, root,
                (AppBarLayout) bindings[14],
                (ImageView) bindings[9],
                (Suit400View) bindings[30],
                (Suit500View) bindings[7],
                (ImageView) bindings[19],
                (FrameLayout) bindings[12],
                (FlexboxLayout) bindings[32],
                (PlayerView) bindings[1],
                (Suit400View) bindings[31],
                (ImageView) bindings[17],
                (ImageView) bindings[18],
                (ImageView) bindings[5],
                (ImageView) bindings[21],
                (Suit700View) bindings[10],
                (ConstraintLayout) bindings[33],
                (ConstraintLayout) bindings[4],
                (ProgressBar) bindings[35],
                (ImageView) bindings[11],
                (View) bindings[25],
                (View) bindings[26],
                (TabLayout) bindings[36],
                (Suit500View) bindings[24],
                (Suit500View) bindings[22],
                (Suit400View) bindings[29],
                (Suit500View) bindings[34],
                (Suit400View) bindings[27],
                (Suit800View) bindings[28],
                (ConstraintLayout) bindings[2],
                (ViewPager2) bindings[37],
                (ConstraintLayout) bindings[3],
                (ConstraintLayout) bindings[6],
                (FrameLayout) bindings[38]);
        // Clears the tag on the seven views that later receive listeners and on the root layout in
        // slot 0.
        this.commentLayout.setTag(null);
        this.playerContainer.setTag(null);
        this.tagLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.relatedLayout.setTag(null);
        this.playerView.setTag(null);
        this.subtitleText.setTag(null);
        this.controlLayout.setTag(null);
        // Stores this binding on root under R.id.dataBinding so code holding only the root view
        // can get it back.
        root.setTag(kr.co.raltalin.videoplayer.R.id.dataBinding, this);
        // Called last, after every view field is assigned, so the 0x100 pass it requests finds all
        // views in place.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwrites instead of ORing; any setter bits already pending are covered,
                // because 0x100 passes every mask in executeBindings.
                dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Read under the same lock the setters and executeBindings use, so a bit set on another
        // thread is seen here.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setVideoItem(kr.co.raltalin.videoplayer.DispatchClickListener VideoItem) {
        this.mVideoItem = VideoItem;
        synchronized(this) {
            // Bit 0x1 drives only relatedLayout; the field is written before the bit, so a pass
            // that sees the bit also sees the new value.
            dirtyFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
    }
    @Override
    public final void setLikeClickListener(android.view.View.OnClickListener LikeClickListener) {
        this.likeClickListener = LikeClickListener;
        synchronized(this) {
            // Bit 0x40 drives only tagLayout's listener.
            dirtyFlags |= 0x40L;
        }
        notifyChange();
        requestRebind();
    }
    @Override
    public final void setShareClickListener(android.view.View.OnClickListener ShareClickListener) {
        this.shareClickListener = ShareClickListener;
        synchronized(this) {
            // Bit 0x8 drives only subtitleText's listener.
            dirtyFlags |= 0x8L;
        }
        notifyChange();
        requestRebind();
    }
    @Override
    public final void setCommentClickListener(android.view.View.OnClickListener CommentClickListener) {
        this.commentClickListener = CommentClickListener;
        synchronized(this) {
            // Bit 0x2 drives both commentLayout and controlLayout.
            dirtyFlags |= 0x2L;
        }
        notifyChange();
        requestRebind();
    }
    @Override
    public final void setBackClickListener(android.view.View.OnClickListener BackClickListener) {
        this.backClickListener = BackClickListener;
        synchronized(this) {
            // Bit 0x80 drives only playerContainer's listener.
            dirtyFlags |= 0x80L;
        }
        notifyChange();
        requestRebind();
    }
    @Override
    public final void setPlayClickListener(android.view.View.OnClickListener PlayClickListener) {
        this.playClickListener = PlayClickListener;
        synchronized(this) {
            // Bit 0x10 drives only playerView's listener.
            dirtyFlags |= 0x10L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and zeroes the flags in one locked step; a setter that runs after this ORs
            // its bit into the fresh zero and is picked up by the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Listener fields are read into locals once, so every view in this pass gets the same
        // value even if a setter runs meanwhile.
        android.view.View.OnClickListener commentClickListener = this.commentClickListener;
        android.view.View.OnClickListener playClickListener = this.playClickListener;
        android.view.View.OnClickListener shareClickListener = this.shareClickListener;
        kr.co.raltalin.videoplayer.DispatchClickListener videoItem = mVideoItem;
        android.view.View.OnClickListener likeClickListener = this.likeClickListener;
        android.view.View.OnClickListener backClickListener = this.backClickListener;
        // Each mask pairs one setter bit with the full-pass bit 0x100. Example: after
        // setShareClickListener alone the flags are 0x8; 0x8 & 0x108 is 0x8, so subtitleText is
        // updated, while 0x8 & 0x102 is 0 and the comment views are left alone.
        long dirtyFlagsAnd0x101L = dirtyFlags & 0x101L;
        long dirtyFlagsAnd0x108L = dirtyFlags & 0x108L;
        long dirtyFlagsAnd0x110L = dirtyFlags & 0x110L;
        long dirtyFlagsAnd0x140L = dirtyFlags & 0x140L;
        long dirtyFlagsAnd0x180L = dirtyFlags & 0x180L;
        long dirtyFlagsAnd0x102L = dirtyFlags & 0x102L;

        if ((dirtyFlagsAnd0x102L) != 0) {
            // On a full pass a listener that was never set is still null, and that null is passed
            // to setOnClickListener as it is.
            this.commentLayout.setOnClickListener(commentClickListener);
            this.controlLayout.setOnClickListener(commentClickListener);
        }
        if ((dirtyFlagsAnd0x180L) != 0) {
            this.playerContainer.setOnClickListener(backClickListener);
        }
        if ((dirtyFlagsAnd0x140L) != 0) {
            this.tagLayout.setOnClickListener(likeClickListener);
        }
        if ((dirtyFlagsAnd0x101L) != 0) {
            this.relatedLayout.setOnClickListener(videoItem);
        }
        if ((dirtyFlagsAnd0x110L) != 0) {
            this.playerView.setOnClickListener(playClickListener);
        }
        if ((dirtyFlagsAnd0x108L) != 0) {
            this.subtitleText.setOnClickListener(shareClickListener);
        }
    }
}
