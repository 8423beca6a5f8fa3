/*
 * Binds a video list item from a 32-slot view array and wires six player click listeners onto its
 * views. The constructor passes fourteen slots to the superclass and only type-checks slots 11 to
 * 25, 28 and 29. It clears the tags on ten superclass views and on slot 0, then tags root with
 * this binding. Each setter stores its listener, sets its own bit from 0x1 to 0x20, and requests a
 * rebind, while invalidateAll sets 0x40. executeBindings reassigns each listener whose own bit or
 * 0x40 is set.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.PlayerView;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.ui.font.Suit500View;
import kr.co.raltalin.videoplayer.ui.font.Suit700View;

import androidx.databinding.DataBindingComponent;
import binding.BindingInflater;

public final class SkeletonVideoItemBinding extends PlayerControlsBinding2 {
  /**
   * Maps 21 view ids to slots 11 through 31. Slots below 11 have no entry here.
   */
  public static final SparseIntArray viewIds = new SparseIntArray();

  /**
   * Holds -1 until the constructor's invalidateAll sets 0x40. Every listener mask below contains
   * 0x40, so that bit alone runs all six blocks.
   */
  public long dirtyFlags = -1L;

  static {
    viewIds.put(R.id.skeleton_img, 11);
    viewIds.put(R.id.skeleton_content, 12);
    viewIds.put(R.id.skeleton_program, 13);
    viewIds.put(R.id.skeleton_title, 14);
    viewIds.put(R.id.skeleton_channel, 15);
    viewIds.put(R.id.skeleton_channel_2, 16);
    viewIds.put(R.id.skeleton_sub_content, 17);
    viewIds.put(R.id.skeleton_like, 18);
    viewIds.put(R.id.skeleton_like_2, 19);
    viewIds.put(R.id.skeleton_share, 20);
    viewIds.put(R.id.skeleton_view_subscribe_container, 21);
    viewIds.put(R.id.skeleton_text_subscribe, 22);
    viewIds.put(R.id.skeleton_img_subscribe, 23);
    viewIds.put(R.id.container_item_root, 24);
    viewIds.put(R.id.container_item_top, 25);
    viewIds.put(R.id.text_playtime, 26);
    viewIds.put(R.id.button_mute, 27);
    viewIds.put(R.id.view_content, 28);
    viewIds.put(R.id.view_sub_content, 29);
    viewIds.put(R.id.text_subscribe, 30);
    viewIds.put(R.id.img_subscribe, 31);
  }

  public SkeletonVideoItemBinding(DataBindingComponent component,
      View root) {
    // 32 is the slot count, one more than 31, the highest index in viewIds.
    this(component, root, BindingInflater.mapBindings(component, root, 32, null, viewIds));
  }

  private SkeletonVideoItemBinding(DataBindingComponent component, View root, Object[] bindings) {
    // The fourteen slots are passed by position, so reordering these casts changes which view each
    // superclass field holds, and with it where executeBindings attaches each listener.
    super(component, root, (ImageView) bindings[27], (PlayerView) bindings[2], (ImageView) bindings[8], (ImageView) bindings[1], (ImageView) bindings[4], (ImageView) bindings[7], (ImageView) bindings[31], (Suit500View) bindings[6], (Suit500View) bindings[9], (Suit500View) bindings[26], (Suit500View) bindings[30], (Suit700View) bindings[5], (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[10]);
    // type checks for mapped views that are not kept as fields
    ConstraintLayout containerItemRoot = (ConstraintLayout) bindings[24];
    ConstraintLayout containerItemTop = (ConstraintLayout) bindings[25];
    View skeletonChannel = (View) bindings[15];
    View skeletonChannel2 = (View) bindings[16];
    ConstraintLayout skeletonContent = (ConstraintLayout) bindings[12];
    View skeletonImg = (View) bindings[11];
    View skeletonImgSubscribe = (View) bindings[23];
    View skeletonLike = (View) bindings[18];
    View skeletonLike2 = (View) bindings[19];
    View skeletonProgram = (View) bindings[13];
    ImageView skeletonShare = (ImageView) bindings[20];
    ConstraintLayout skeletonSubContent = (ConstraintLayout) bindings[17];
    TextView skeletonTextSubscribe = (TextView) bindings[22];
    View skeletonTitle = (View) bindings[14];
    ConstraintLayout skeletonViewSubscribeContainer = (ConstraintLayout) bindings[21];
    ConstraintLayout viewContent = (ConstraintLayout) bindings[28];
    ConstraintLayout viewSubContent = (ConstraintLayout) bindings[29];
    this.pauseButton.setTag(null);
    this.playerView.setTag(null);
    this.controlsLayout.setTag(null);
    this.rewindButton.setTag(null);
    this.liveLabel.setTag(null);
    this.titleText.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.forwardButton.setTag(null);
    this.playButton.setTag(null);
    this.timeText.setTag(null);
    this.progressLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // invalidateAll comes after every field is assigned, because the rebind it requests reads
    // those fields.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
        // Assignment drops any bits left by setters. That is harmless, because 0x40 alone makes
        // every block run.
        dirtyFlags = 0x40L;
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
        // Flags are copied and cleared in one locked step, so a setter that runs afterwards sets
        // its bit again and schedules another pass.
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    // The listeners are read after the flags are cleared. Each setter writes its field before
    // setting its bit, so no new listener is skipped.
    android.view.View.OnClickListener settingsClickListener = this.mSettingsClickListener;
    android.view.View.OnClickListener previousClickListener = this.mPreviousClickListener;
    android.view.View.OnClickListener rewindClickListener = this.mRewindClickListener;
    android.view.View.OnClickListener nextClickListener = this.mNextClickListener;
    android.view.View.OnClickListener forwardClickListener = this.mForwardClickListener;
    android.view.View.OnClickListener fullscreenClickListener = this.mFullscreenClickListener;
    // The pairing follows this code, not the names. Settings goes to progressLayout, rewind to
    // rewindButton, previous to timeText, forward to liveLabel. Fullscreen goes to four
    // views, and next goes to playerView and forwardButton. For example, 0x41 = settings bit
    // 0x1 | 0x40.
    if ((dirtyFlags & 0x41L) != 0) {
        progressLayout.setOnClickListener(settingsClickListener);
    }
    if ((dirtyFlags & 0x42L) != 0) {
        rewindButton.setOnClickListener(rewindClickListener);
    }
    if ((dirtyFlags & 0x44L) != 0) {
        timeText.setOnClickListener(previousClickListener);
    }
    if ((dirtyFlags & 0x48L) != 0) {
        liveLabel.setOnClickListener(forwardClickListener);
    }
    // Example: after only setFullscreenClickListener the flags are 0x10. 0x10 & 0x50 is nonzero,
    // so these four views are rebound, while 0x10 & 0x41 is zero, so progressLayout is left as it
    // was.
    if ((dirtyFlags & 0x50L) != 0) {
        pauseButton.setOnClickListener(fullscreenClickListener);
        controlsLayout.setOnClickListener(fullscreenClickListener);
        titleText.setOnClickListener(fullscreenClickListener);
        playButton.setOnClickListener(fullscreenClickListener);
    }
    // 0x60 = 0x20 | 0x40.
    if ((dirtyFlags & 0x60L) != 0) {
        playerView.setOnClickListener(nextClickListener);
        forwardButton.setOnClickListener(nextClickListener);
    }
  }

  @Override
  public final void setNextClickListener(android.view.View.OnClickListener nextClickListener) {
    // A null argument still sets bit 0x20, so the next pass removes the listeners from both views
    // in the 0x60 block.
    this.mNextClickListener = nextClickListener;
    synchronized (this) {
        dirtyFlags |= 0x20L;
    }
    notifyChange();
    requestRebind();
  }

  @Override
  public final void setPreviousClickListener(android.view.View.OnClickListener previousClickListener) {
    // Bit 0x4 selects only the 0x44 block. Of the six blocks, only that one (and none of the
    // others) reads this listener.
    this.mPreviousClickListener = previousClickListener;
    synchronized (this) {
        dirtyFlags |= 0x4L;
    }
    notifyChange();
    requestRebind();
  }

  @Override
  public final void setRewindClickListener(android.view.View.OnClickListener rewindClickListener) {
    // Bit 0x2 selects only the 0x42 block, so a rebind triggered by this setter leaves the other
    // five listener groups untouched.
    this.mRewindClickListener = rewindClickListener;
    synchronized (this) {
        dirtyFlags |= 0x2L;
    }
    notifyChange();
    requestRebind();
  }

  @Override
  public final void setForwardClickListener(android.view.View.OnClickListener forwardClickListener) {
    // Bit 0x8 selects only the 0x48 block. Passing null removes the listener there on the next
    // pass.
    this.mForwardClickListener = forwardClickListener;
    synchronized (this) {
        dirtyFlags |= 0x8L;
    }
    notifyChange();
    requestRebind();
  }

  @Override
  public final void setSettingsClickListener(android.view.View.OnClickListener settingsClickListener) {
    // Bit 0x1 selects only the 0x41 block. 0x1 & 0x42 and 0x1 & 0x60 are zero, so no other view
    // changes.
    this.mSettingsClickListener = settingsClickListener;
    synchronized (this) {
        dirtyFlags |= 0x1L;
    }
    notifyChange();
    requestRebind();
  }

  @Override
  public final void setFullscreenClickListener(android.view.View.OnClickListener fullscreenClickListener) {
    // Bit 0x10 selects the 0x50 block, which updates four views together. Passing null clears all
    // four.
    this.mFullscreenClickListener = fullscreenClickListener;
    synchronized (this) {
        dirtyFlags |= 0x10L;
    }
    notifyChange();
    requestRebind();
  }

}
