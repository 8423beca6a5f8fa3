/*
 * Declares the view fields and item-selection listener shared by list-row bindings that have a
 * button, an icon and a name. Subclasses apply the listener through setItemSelection. The static
 * inflate builds the item_badge layout with the default binding component.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import kr.co.raltalin.videoplayer.ui.font.Suit500View;

import kr.co.raltalin.videoplayer.ViewClickDispatcher;

import binding.BindingInflater;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.raltalin.videoplayer.R;

public abstract class ItemSelectBaseBinding extends BindingInflater {

  public static final int NONE;

  static {
    NONE = 0;
  }

  /**
   * Subclasses assign this in setItemSelection and read it in executeBindings; a
   * ViewClickDispatcher is stored here, so it is a View.OnClickListener.
   */
  public View.OnClickListener itemSelection;

  public ItemSelectBaseBinding(Object bindingComponent, View root, Suit500View buttonView,
      ImageView iconView, Suit500View nameView) {
    super(0, root, bindingComponent);
    this.buttonView = buttonView;
    this.iconView = iconView;
    this.nameView = nameView;
  }

  public final Suit500View buttonView;

  public final ImageView iconView;

  public final Suit500View nameView;

  public abstract void setItemSelection(ViewClickDispatcher itemSelection);

  public static ItemSelectBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return inflateInternal(inflater, R.layout.item_badge, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
}
