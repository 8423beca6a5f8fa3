package databinding;

import android.view.View;

import binding.BindingInflater;

public abstract class SimpleBinding extends BindingInflater {
   /**
    * Passes the local field count through unchanged, unlike the bases that always pass 0.
    */
   public SimpleBinding(int localFieldCount, View root, Object bindingComponent) {
      super(localFieldCount, root, bindingComponent);
   }
}
