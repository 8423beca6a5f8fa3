/*
 * Abstract binding for the item_tab_view layout with an indicator View, a Suit800View title and a
 * Suit700View subtitle, created by inflate without a parent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import binding.BindingInflater;
import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.ui.font.Suit700View;
import kr.co.raltalin.videoplayer.ui.font.Suit800View;

public abstract class TabViewBinding extends BindingInflater {
   public final View indicatorView;
   public final Suit800View titleView;
   public final Suit700View subtitleView;

   public TabViewBinding(Object bindingComponent, View root, View indicatorView, Suit800View titleView,
         Suit700View subtitleView) {
      super(0, root, bindingComponent);
      this.indicatorView = indicatorView;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
   }

   public static TabViewBinding inflate(LayoutInflater inflater) {
      DataBindingComponent component = DataBindingUtil.getDefaultComponent();
      // A null parent with attach false leaves the view unattached, so the caller must add it; the
      // cast narrows whatever inflateInternal returns.
      return (TabViewBinding) BindingInflater.inflateInternal(inflater, R.layout.item_tab_view, null, false, component);
   }
}
