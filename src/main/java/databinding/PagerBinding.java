/*
 * Abstract binding for the fragment_home_list_item_rolling_banner layout that keeps a LinearLayout
 * named tabLayout and a ViewPager2 given by a subclass. It creates instances through
 * inflateInternal with the default component.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import binding.BindingInflater;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.raltalin.videoplayer.R;

public abstract class PagerBinding extends BindingInflater {
   public static final int DEFAULT_VALUE;
   public final LinearLayout tabLayout;
   public final ViewPager2 viewPager;

   static {
      DEFAULT_VALUE = 0;
   }

   public PagerBinding(Object bindingComponent, View root, LinearLayout tabLayout, ViewPager2 viewPager) {
      // Passes 0 and the root to BindingInflater; the two views are stored unchanged, so a null
      // argument stays null in the field.
      super(0, root, bindingComponent);
      this.tabLayout = tabLayout;
      this.viewPager = viewPager;
   }

   public static PagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      return inflateInternal(inflater, R.layout.fragment_home_list_item_rolling_banner, parent, attachToParent, DataBindingUtil.getDefaultComponent());
   }
}
