/*
 * Attaches two screen-mode click listeners to a TV mode layout. setOriginalListener sets bit 0x1
 * and setFillListener sets bit 0x2, each storing its listener before requesting a rebind.
 * invalidateAll sets 0x4, which selects both. executeBindings copies and clears the flags under
 * the lock, then reassigns each listener whose own bit or 0x4 is set.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.raltalin.videoplayer.R;
import app.player2.ActionClickListener;

public final class TvScreenModeBinding extends TvModeBaseBinding {
  public static final SparseIntArray viewIds;

  /**
   * Starts at 0, and the constructor does not invalidate, so nothing is pending until a setter or
   * invalidateAll runs.
   */
  public long dirtyFlags;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.VIDEO_PLAYER_TV_ORIGINAL, 3);
    viewIds.put(R.id.VIDEO_PLAYER_TV_FILL, 4);
  }

  /**
   * The parameters fill differently named fields: full goes to videoplayerTvFull, original to
   * videoplayerTvOriginal, and kTvFull to videoplayerTvScreenFrame.
   */
  public TvScreenModeBinding(Object component,
      View root, ConstraintLayout full, ConstraintLayout original, ConstraintLayout kTvFull, TextView text1, TextView text2) {
    super(component, root, full, original, kTvFull, text1, text2);
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    android.view.View.OnClickListener originalClickListener = this.originalClickListener;
    android.view.View.OnClickListener fillClickListener = this.fillClickListener;
    // 0x5 = 0x1 | 0x4. The original listener goes to videoplayerTvScreenFrame, the original row.
    if ((dirtyFlags & 0x5L) != 0) {
        this.videoplayerTvScreenFrame.setOnClickListener(originalClickListener);
    }
    // 0x6 = 0x2 | 0x4. The fill listener goes to videoplayerTvFull, the fill row.
    if ((dirtyFlags & 0x6L) != 0) {
        this.videoplayerTvFull.setOnClickListener(fillClickListener);
    }
  }

  @Override
  public final void setOriginalListener(ActionClickListener originalClickListener) {
    // A null argument still sets bit 0x1, so the next pass removes the frame's listener.
    this.originalClickListener = originalClickListener;
    synchronized (this) {
        dirtyFlags |= 0x1L;
    }
    notifyChange();
    requestRebind();
  }

  @Override
  public final void setFillListener(ActionClickListener fillClickListener) {
    // Example: with idle flags 0 this gives 0x2. 0x2 & 0x6 is nonzero while 0x2 & 0x5 is zero, so
    // only videoplayerTvFull changes.
    this.fillClickListener = fillClickListener;
    synchronized (this) {
        dirtyFlags |= 0x2L;
    }
    notifyChange();
    requestRebind();
  }

}
