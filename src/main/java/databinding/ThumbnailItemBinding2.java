/*
 * Binds a video thumbnail list row from a 13-slot view array and attaches one click listener to
 * its root layout. The constructor passes eight slots to the superclass: two progress views, the
 * image, the tag view and four text views. It casts slots 1, 7, 9 and 10 only to check their
 * types, keeps slot 0 as root, and tags the outer view with this binding. setClickListener sets
 * bit 0x1 and invalidateAll sets 0x2. executeBindings sets root's listener when either bit is
 * present.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.player.view.ListItemViewCountView;
import kr.co.raltalin.videoplayer.ui.font.Suit500View;
import kr.co.raltalin.videoplayer.ui.player.ThumbnailProgressView;
import kr.co.raltalin.videoplayer.ui.player.ThumbnailTagView;

import androidx.databinding.DataBindingComponent;
import binding.BindingInflater;

public final class ThumbnailItemBinding2 extends ThumbnailBinding3 {
  public static final SparseIntArray viewIds;

  /**
   * Holds -1 until the constructor's invalidateAll sets it to 0x2.
   */
  public long dirtyFlags = -1L;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.thumbnail, 1);
    viewIds.put(R.id.thumbnail_image, 2);
    viewIds.put(R.id.bg_progress, 3);
    viewIds.put(R.id.progress, 4);
    viewIds.put(R.id.thumbnail_tag, 5);
    viewIds.put(com.bumptech.glide.R.id.title, 6);
    viewIds.put(R.id.sub_info, 7);
    viewIds.put(R.id.date, 8);
    viewIds.put(R.id.view_count_arrow, 9);
    viewIds.put(R.id.view_count, 10);
    viewIds.put(R.id.tag_subtitle, 11);
    viewIds.put(R.id.tag_commentary, 12);
  }

  /**
   * Holds slot 0 and receives the click listener. Inside the constructor the View parameter named
   * root hides this field.
   */
  public final ConstraintLayout root;

  public ThumbnailItemBinding2(DataBindingComponent component,
      View root) {
    // 13 is one more than 12, the highest slot in viewIds.
    this(component, root, BindingInflater.mapBindings(component, root, 13, null, viewIds));
  }

  private ThumbnailItemBinding2(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, (ThumbnailProgressView) bindings[3], (Suit500View) bindings[8], (ThumbnailProgressView) bindings[4], (Suit500View) bindings[12], (Suit500View) bindings[11], (ImageView) bindings[2], (ThumbnailTagView) bindings[5], (Suit500View) bindings[6]);
    // type checks for mapped views that are not kept as fields
    ConstraintLayout subInfo = (ConstraintLayout) bindings[7];
    CardView thumbnail = (CardView) bindings[1];
    ListItemViewCountView viewCount = (ListItemViewCountView) bindings[10];
    ImageView viewCountArrow = (ImageView) bindings[9];
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    // This root is the View parameter, not the field assigned just above.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
        // Replaces any 0x1 left by setClickListener. 0x2 alone still passes the 0x3 mask, so the
        // stored listener is reapplied.
        dirtyFlags = 0x2L;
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
    android.view.View.OnClickListener clickListener = this.mClickListener;
    // 0x3 = 0x1 | 0x2. Example: setClickListener before the first pass makes the flags 0x3, and
    // 0x3 & 0x3 is nonzero, so root gets the listener. A null listener removes it.
    if ((dirtyFlags & 0x3L) != 0) {
        root.setOnClickListener(clickListener);
    }
  }

  @Override
  public final void setClickListener(android.view.View.OnClickListener clickListener) {
    // The field is stored before the bit is set, so the pass that sees 0x1 reads this listener.
    this.mClickListener = clickListener;
    synchronized (this) {
        dirtyFlags |= 0x1L;
    }
    notifyChange();
    requestRebind();
  }

}
