package databinding;

import android.view.View;

import binding.BindingInflater;

/**
 * Passes the local field count through unchanged and declares no views.
 */
public abstract class ContentBinding extends BindingInflater {
   public static final int DEFAULT_VALUE;

   static {
      DEFAULT_VALUE = 0;
   }

   public ContentBinding(int localFieldCount, View root, Object bindingComponent) {
      super(localFieldCount, root, bindingComponent);
   }
}
