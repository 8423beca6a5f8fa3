/*
 * Abstract binding for the item_clip_module_more layout that keeps the more button given by a
 * subclass. The static inflate builds an instance through inflateInternal with the library's
 * default component.
 */
package databinding;

import android.view.View;

import binding.BindingInflater;
import kr.co.raltalin.videoplayer.ui.font.Suit500View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.raltalin.videoplayer.R;

/**
 * Passes the local field count through unchanged and keeps the more button as passed.
 */
public abstract class ContentBinding extends BindingInflater {
   public static final int DEFAULT_VALUE;

   static {
      DEFAULT_VALUE = 0;
   }

   public final Suit500View moreButton;

   public ContentBinding(int localFieldCount, View root, Object bindingComponent, Suit500View moreButton) {
      super(localFieldCount, root, bindingComponent);
      this.moreButton = moreButton;
   }

   /**
    * Uses DataBindingUtil's default component, so whatever component was set as the library
    * default applies to every binding made here.
    */
   public static ContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      return inflateInternal(inflater, R.layout.item_clip_module_more, parent, attachToParent, DataBindingUtil.getDefaultComponent());
   }
}
