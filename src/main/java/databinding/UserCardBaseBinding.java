/*
 * Declares the text views and item click listener of a card layout; subclasses apply the listener
 * through setOnItemClickListener. The constructor keeps four views in final fields, storing
 * subLabelView as subtitleView and userNameLabelView as userNameView. The static inflate builds
 * item_no_data with the default binding component.
 */
package databinding;

import android.view.View;

import kr.co.raltalin.videoplayer.ui.font.Suit500View;
import kr.co.raltalin.videoplayer.ui.font.Suit800View;

import binding.BindingInflater;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.raltalin.videoplayer.R;

public abstract class UserCardBaseBinding extends BindingInflater {

  public static final int NONE;

  static {
    NONE = 0;
  }

  /**
   * UserCardImplBinding stores this in setOnItemClickListener and puts it on userView during
   * executeBindings.
   */
  public View.OnClickListener itemClickListener;

  public UserCardBaseBinding(Object bindingComponent, View root, Suit500View userView,
      Suit500View subLabelView, Suit500View titleView, Suit800View userNameLabelView) {
    super(0, root, bindingComponent);
    this.userView = userView;
    this.subtitleView = subLabelView;
    this.titleView = titleView;
    this.userNameView = userNameLabelView;
  }

  public final Suit500View userView;

  public final Suit500View subtitleView;

  public final Suit500View titleView;

  public final Suit800View userNameView;

  public abstract void setOnItemClickListener(View.OnClickListener onItemClickListener);

  public static UserCardBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return inflateInternal(inflater, R.layout.item_no_data, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
}
