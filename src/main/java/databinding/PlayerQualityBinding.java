/*
 * Concrete binding that gives four of the five inherited panel layouts a click listener each.
 * Every setter stores its listener, sets one dirty bit, calls notifyChange and then requestRebind.
 * executeBindings takes and clears the flags under the lock, then calls setOnClickListener only
 * for panels whose bit, or the full-rebind bit 0x10 from invalidateAll, is set.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.raltalin.videoplayer.R;
import app.player2.ActionClickListener;

/**
 * Setters, fields and panels do not line up by name. Primary goes to secondaryListener and
 * panelFirst (bit 8). Secondary goes to tertiaryListener and panelSecond (bit 4). Tertiary goes to
 * quaternaryListener and panelFourth (bit 1). Quaternary goes to primaryListener and panelFifth
 * (bit 2). panelThird gets no listener here.
 */
public final class PlayerQualityBinding extends PanelBaseBinding {
   /**
    * Maps the four quality TextView ids to binding slots 5 through 8.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Starts at 0, since nothing here sets it before a setter or invalidateAll runs; bits 1, 2, 4
    * and 8 belong to the setters and 16 to a full rebind.
    */
   public long mDirtyFlags;

   static {
      sViewsWithIds.put(R.id.VIDEO_PLAYER_TV_UHD, 5);
      sViewsWithIds.put(R.id.VIDEO_PLAYER_TV_FHD, 6);
      sViewsWithIds.put(R.id.VIDEO_PLAYER_TV_HD, 7);
      sViewsWithIds.put(R.id.VIDEO_PLAYER_TV_SD, 8);
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      // Reading and clearing under one lock means a setter running meanwhile keeps its bit for the
      // next pass.
      synchronized (this) {
         dirtyFlags = mDirtyFlags;
         mDirtyFlags = 0L;
      }
      View.OnClickListener quaternaryListener = this.quaternaryListener;
      View.OnClickListener primaryListener = this.primaryListener;
      View.OnClickListener tertiaryListener = this.tertiaryListener;
      View.OnClickListener secondaryListener = this.secondaryListener;
      // Each mask pairs one setter bit with 0x10, so flags of exactly 0x10 make all four nonzero
      // and rebind every panel, while flags of 0x04 rebind panelSecond alone.
      long quaternaryDirty = 0x11L & dirtyFlags;
      long primaryDirty = 0x12L & dirtyFlags;
      long tertiaryDirty = 0x14L & dirtyFlags;
      if ((dirtyFlags & 0x18L) != 0L) {
         panelFirst.setOnClickListener(secondaryListener);
      }
      if (tertiaryDirty != 0L) {
         panelSecond.setOnClickListener(tertiaryListener);
      }
      if (quaternaryDirty != 0L) {
         panelFourth.setOnClickListener(quaternaryListener);
      }
      if (primaryDirty != 0L) {
         panelFifth.setOnClickListener(primaryListener);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      // True after any setter call, even one with a null listener, until executeBindings clears
      // the flags.
      synchronized (this) {
         if (mDirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Overwrites pending setter bits with 16 alone; none are lost, since each mask in
         // executeBindings includes 0x10.
         mDirtyFlags = 16L;
      }
      requestRebind();
   }

   @Override
   public final void setPrimaryListener(ActionClickListener listener) {
      this.secondaryListener = listener;
      synchronized (this) {
         mDirtyFlags |= 8L;
      }
      notifyChange();
      requestRebind();
   }

   @Override
   public final void setSecondaryListener(ActionClickListener listener) {
      this.tertiaryListener = listener;
      synchronized (this) {
         mDirtyFlags |= 4L;
      }
      notifyChange();
      requestRebind();
   }

   @Override
   public final void setTertiaryListener(ActionClickListener listener) {
      this.quaternaryListener = listener;
      synchronized (this) {
         mDirtyFlags |= 1L;
      }
      notifyChange();
      requestRebind();
   }

   @Override
   public final void setQuaternaryListener(ActionClickListener listener) {
      this.primaryListener = listener;
      synchronized (this) {
         mDirtyFlags |= 2L;
      }
      notifyChange();
      requestRebind();
   }

   public PlayerQualityBinding(Object bindingComponent, View root, ConstraintLayout panelFirst,
         ConstraintLayout panelSecond, ConstraintLayout panelThird, ConstraintLayout panelFourth,
         ConstraintLayout panelFifth, TextView firstText, TextView secondText, TextView thirdText,
         TextView fourthText) {
      super(bindingComponent, root, panelFirst, panelSecond, panelThird, panelFourth, panelFifth, firstText,
            secondText, thirdText, fourthText);
   }
}
