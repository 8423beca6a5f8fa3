/*
 * Declares the sort header's views and three sort click listeners for subclasses that bind them.
 * The constructor stores each view passed by the subclass in a final field. Subclasses supply the
 * three setters that fill the listener fields here. The static inflate builds
 * item_list_media_header_new with the default binding component.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import kr.co.raltalin.videoplayer.ui.font.Suit500View;
import kr.co.raltalin.videoplayer.ui.font.Suit700View;

import binding.BindingInflater;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.raltalin.videoplayer.R;

public abstract class SortHeaderBaseBinding extends BindingInflater {

  public static final int NONE;

  static {
    NONE = 0;
  }

  /**
   * setOnSortNewClickListener stores this listener, and the subclass's executeBindings reads it.
   */
  public View.OnClickListener sortNewClickListener;

  /**
   * setOnSortOldClickListener stores this listener, and the subclass's executeBindings reads it.
   */
  public View.OnClickListener sortOldClickListener;

  /**
   * setOnSortAlphabeticalClickListener stores this listener, and the subclass's executeBindings
   * reads it.
   */
  public View.OnClickListener sortAlphabeticalClickListener;

  /**
   * All twelve views are positional and each lands in the field at the same position, so swapping
   * two arguments of the same type still compiles.
   */
  public SortHeaderBaseBinding(Object bindingComponent, View root, LinearLayout headerLayout,
      Suit700View episodeLabel, Suit500View sortAlphabeticalLabel,
      FrameLayout sortAlphabeticalContainer, Suit700View sortAlphabeticalSelectedLabel,
      Suit500View sortNewLabel, FrameLayout sortNewContainer, Suit700View sortNewSelectedLabel,
      Suit500View sortOldLabel, FrameLayout sortOldContainer, Suit700View sortOldSelectedLabel,
      Suit500View sortPopularLabel) {
    super(0, root, bindingComponent);
    this.headerLayout = headerLayout;
    this.episodeLabel = episodeLabel;
    this.sortAlphabeticalLabel = sortAlphabeticalLabel;
    this.sortAlphabeticalContainer = sortAlphabeticalContainer;
    this.sortAlphabeticalSelectedLabel = sortAlphabeticalSelectedLabel;
    this.sortNewLabel = sortNewLabel;
    this.sortNewContainer = sortNewContainer;
    this.sortNewSelectedLabel = sortNewSelectedLabel;
    this.sortOldLabel = sortOldLabel;
    this.sortOldContainer = sortOldContainer;
    this.sortOldSelectedLabel = sortOldSelectedLabel;
    this.sortPopularLabel = sortPopularLabel;
  }

  public final LinearLayout headerLayout;

  public final Suit700View episodeLabel;

  public final Suit500View sortAlphabeticalLabel;

  public final FrameLayout sortAlphabeticalContainer;

  public final Suit700View sortAlphabeticalSelectedLabel;

  public final Suit500View sortNewLabel;

  public final FrameLayout sortNewContainer;

  public final Suit700View sortNewSelectedLabel;

  public final Suit500View sortOldLabel;

  public final FrameLayout sortOldContainer;

  public final Suit700View sortOldSelectedLabel;

  public final Suit500View sortPopularLabel;

  public abstract void setOnSortNewClickListener(View.OnClickListener onSortNewClickListener);

  public abstract void setOnSortOldClickListener(View.OnClickListener onSortOldClickListener);

  public abstract void setOnSortAlphabeticalClickListener(View.OnClickListener onSortAlphabeticalClickListener);

  /**
   * The layout built here is the same one that MediaListBinding registers as its header include.
   */
  public static SortHeaderBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return inflateInternal(inflater, R.layout.item_list_media_header_new, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
}
