/*
 * Concrete binding for a video list item whose PlayerView, icons, labels and panels are held by
 * PlayerBaseBinding, plus a root ConstraintLayout kept here. The constructor maps 23 slots, passes
 * 17 of them up and clears the tags of the views that later get listeners, then invalidates
 * everything. Each of the six setters stores a listener, sets one dirty bit and requests a rebind.
 * executeBindings rebinds only the views whose bit, or the full-rebind bit, is set.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.flexbox.FlexboxLayout;

import androidx.databinding.DataBindingComponent;
import binding.BindingInflater;
import kr.co.raltalin.videoplayer.ui.font.Suit400View;
import kr.co.raltalin.videoplayer.ui.font.Suit500View;
import kr.co.raltalin.videoplayer.ui.font.Suit700View;

/**
 * Six click listeners, each with its own dirty bit, plus bit 0x40 for a full rebind. Setter names
 * do not pair with the views by name: setNextListener stores playListener for iconFourth, and
 * setPlayListener stores nextListener for six content views.
 */
public final class VideoItemBinding extends PlayerBaseBinding {
   /**
    * Maps eleven view ids to slots 12 through 22 of the 23-slot array.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Stays -1 until the constructor's invalidateAll replaces it with 0x40.
    */
   public long mDirtyFlags = -1L;
   public final ConstraintLayout rootLayout;

   static {
      sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.container_item_root, 12);
      sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.container_item_top, 13);
      sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.button_mute, 14);
      sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.view_content, 15);
      sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.tag_title, 16);
      sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.tag_vod, 17);
      sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.free, 18);
      sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.age, 19);
      sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.view_sub_content, 20);
      sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.text_subscribe, 21);
      sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.img_subscribe, 22);
   }

   public VideoItemBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, BindingInflater.mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
   }

   private VideoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Argument order must match PlayerBaseBinding's constructor; many arguments share a type, so
      // a swapped slot still compiles but binds the wrong view.
      super(bindingComponent, root, (Suit400View) bindings[19], (ImageView) bindings[14], (PlayerView) bindings[1],
            (FlexboxLayout) bindings[7], (Suit400View) bindings[18], (ImageView) bindings[9],
            (ImageView) bindings[2], (ImageView) bindings[4], (ImageView) bindings[8], (ImageView) bindings[22],
            (Suit500View) bindings[6], (Suit400View) bindings[16], (Suit500View) bindings[10],
            (Suit500View) bindings[21], (Suit700View) bindings[5], (ConstraintLayout) bindings[3],
            (ConstraintLayout) bindings[11]);
      // The casts only check the types of the mapped views.
      ConstraintLayout containerItemRoot = (ConstraintLayout) bindings[12];
      ConstraintLayout containerItemTop = (ConstraintLayout) bindings[13];
      Suit400View tagVod = (Suit400View) bindings[17];
      ConstraintLayout viewContent = (ConstraintLayout) bindings[15];
      ConstraintLayout viewSubContent = (ConstraintLayout) bindings[20];
      // Exactly these twelve views, rootLayout included, receive listeners in executeBindings.
      playerView.setTag(null);
      tagLayout.setTag(null);
      iconFifth.setTag(null);
      iconSecond.setTag(null);
      panelFirst.setTag(null);
      iconThird.setTag(null);
      headerText.setTag(null);
      // rootLayout belongs to this class, so it can only be assigned after the super call; its tag
      // is then cleared like the others.
      rootLayout = (ConstraintLayout) bindings[0];
      rootLayout.setTag(null);
      labelFirst.setTag(null);
      labelFourth.setTag(null);
      iconFourth.setTag(null);
      iconFirst.setTag(null);
      // Registers this binding on the root view under the dataBinding key before the first rebind
      // is requested.
      root.setTag(kr.co.raltalin.videoplayer.R.id.dataBinding, this);
      invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      // Reads and clears the flags together, so a setter that runs during this pass sets its bit
      // for the next pass.
      synchronized (this) {
         dirtyFlags = mDirtyFlags;
         mDirtyFlags = 0L;
      }
      View.OnClickListener likeListener = this.likeListener;
      View.OnClickListener prevListener = this.prevListener;
      View.OnClickListener playListener = this.playListener;
      View.OnClickListener fullListener = this.fullListener;
      View.OnClickListener nextListener = this.nextListener;
      View.OnClickListener shareListener = this.shareListener;
      // Each mask joins one setter bit with 0x40. For example, after setPrevListener alone the
      // flags are 0x02, so only prevDirty is nonzero and only panelFirst is rebound.
      long likeDirty = 0x41L & dirtyFlags;
      long prevDirty = 0x42L & dirtyFlags;
      long playDirty = 0x44L & dirtyFlags;
      long fullDirty = 0x48L & dirtyFlags;
      long shareDirty = dirtyFlags & 0x60L;
      // Set by bit 0x10 from setPlayListener or by 0x40; after invalidateAll the flags are 0x40,
      // which makes every mask nonzero, so all twelve views are rebound.
      if ((0x50L & dirtyFlags) != 0L) {
         playerView.setOnClickListener(nextListener);
         tagLayout.setOnClickListener(nextListener);
         iconSecond.setOnClickListener(nextListener);
         headerText.setOnClickListener(nextListener);
         rootLayout.setOnClickListener(nextListener);
         labelFirst.setOnClickListener(nextListener);
      }
      // Bit 0x20 from setShareListener; iconFifth and labelFourth share one listener.
      if (shareDirty != 0L) {
         iconFifth.setOnClickListener(shareListener);
         labelFourth.setOnClickListener(shareListener);
      }
      if (prevDirty != 0L) {
         panelFirst.setOnClickListener(prevListener);
      }
      if (fullDirty != 0L) {
         iconThird.setOnClickListener(fullListener);
      }
      if (playDirty != 0L) {
         iconFourth.setOnClickListener(playListener);
      }
      if (likeDirty != 0L) {
         iconFirst.setOnClickListener(likeListener);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         // Stays true after any setter call, even one with a null listener, until executeBindings
         // clears the flags.
         if (mDirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Overwrites any pending setter bits with 0x40 alone; nothing is lost, because every mask
         // in executeBindings contains 0x40.
         mDirtyFlags = 64L;
      }
      requestRebind();
   }

   @Override
   public final void setShareListener(View.OnClickListener listener) {
      this.shareListener = listener;
      synchronized (this) {
         // Bit 0x20 touches only iconFifth and labelFourth in executeBindings.
         mDirtyFlags |= 0x20L;
      }
      notifyChange();
      requestRebind();
   }

   @Override
   public final void setNextListener(View.OnClickListener listener) {
      // Stored in playListener, which executeBindings applies to iconFourth.
      this.playListener = listener;
      synchronized (this) {
         // Bit 4 selects playDirty, the mask for iconFourth.
         mDirtyFlags |= 4L;
      }
      notifyChange();
      requestRebind();
   }

   @Override
   public final void setPrevListener(View.OnClickListener listener) {
      this.prevListener = listener;
      synchronized (this) {
         // Bit 2 selects prevDirty, which rebinds panelFirst.
         mDirtyFlags |= 2L;
      }
      notifyChange();
      requestRebind();
   }

   @Override
   public final void setFullListener(View.OnClickListener listener) {
      this.fullListener = listener;
      synchronized (this) {
         // Bit 8 selects fullDirty, which rebinds iconThird.
         mDirtyFlags |= 8L;
      }
      notifyChange();
      requestRebind();
   }

   @Override
   public final void setLikeListener(View.OnClickListener listener) {
      this.likeListener = listener;
      synchronized (this) {
         // Bit 1 selects likeDirty, which rebinds iconFirst.
         mDirtyFlags |= 1L;
      }
      notifyChange();
      requestRebind();
   }

   @Override
   public final void setPlayListener(View.OnClickListener listener) {
      // Stored in nextListener and applied to playerView, tagLayout, iconSecond, headerText,
      // rootLayout and labelFirst.
      this.nextListener = listener;
      synchronized (this) {
         // Bit 0x10 is the only setter bit that rebinds six views at once.
         mDirtyFlags |= 0x10L;
      }
      notifyChange();
      requestRebind();
   }
}
