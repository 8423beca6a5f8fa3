/*
 * Abstract binding base that hands BindingInflater a count of 0 with the root view and component,
 * and keeps the ConstraintLayout a subclass passes.
 */
package databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.BindingInflater;

public abstract class ConstraintBinding extends BindingInflater {
   public static final int DEFAULT_VALUE;
   public final ConstraintLayout rootLayout;

   static {
      DEFAULT_VALUE = 0;
   }

   public ConstraintBinding(Object bindingComponent, View root, ConstraintLayout rootLayout) {
      super(0, root, bindingComponent);
      this.rootLayout = rootLayout;
   }
}
